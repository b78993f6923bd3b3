/*
 * Names a one-touch status code, from 1 LOADING to 5 ERROR; any other value yields the text
 * "null".
 */
package app.remove.editor;

public final class EditorStatusNames
{
    public static String statusName(int status)
    {
        return  status == 1 ? "LOADING" :
                status == 2 ? "EMPTY" :
                status == 3 ? "SUGGESTION_FOUND" :
                status == 4 ? "SUGGESTION_REMOVED" :
                status == 5 ? "ERROR" : "null";
    }
}
