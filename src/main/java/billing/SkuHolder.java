/*
 * Plain mutable holder of a name and an untyped list, with no checks on either.
 */
package billing;

import java.util.List;

@Deprecated
public class SkuHolder {
    public  String name;
    public  List items;
}
