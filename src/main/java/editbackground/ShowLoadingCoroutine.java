/*
 * Coroutine body that puts the fragment into its loading state. It resolves an optional message
 * resource and shows it in the host BaseActivity's loading indicator. It also makes the binding's
 * blockView visible, and HideLoadingCoroutine undoes both steps. m creates a fresh instance for
 * the given continuation and runs its body at once with the unit value, while o only builds the
 * instance. Both carry the same message id and fragment.
 */
package editbackground;

import androidx.fragment.app.FragmentActivity;

import base.BaseActivity;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import viewbinding.FragmentEditBackgroundBinding;

@vi.e_2(c = "ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment$showLoading$1", f = "EditBackgroundFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowLoadingCoroutine extends vi.h_2 implements bj.p {
    // Nullable string resource id; null means no message.
    public final Integer $messageResId;
    public final EditBackgroundFragment this$0;

    public ShowLoadingCoroutine(Integer num, EditBackgroundFragment editBackgroundFragment, ti.d_2<? super ShowLoadingCoroutine> continuation) {
        super(2, (ti.d_2) continuation);
        this.$messageResId = num;
        this.this$0 = editBackgroundFragment;
    }

    @Override
    public Object m(Object obj, Object obj2) {
        ti.d_2 continuation = (ti.d_2) obj2;
        ShowLoadingCoroutine coroutine = new ShowLoadingCoroutine(this.$messageResId, this.this$0, continuation);
        pi.l_2 unit = pi.l_2.a;
        coroutine.r(unit);
        return unit;
    }

    @Override
    public final ti.d_2<pi.l_2> o(Object obj, ti.d_2<?> continuation) {
        return (ti.d_2<pi.l_2>) (ti.d_2) new ShowLoadingCoroutine(this.$messageResId, this.this$0, (ti.d_2) continuation);
    }

    @Override
    public final Object r(Object obj) {
        f7.d_2.f(obj);
        Integer num = this.$messageResId;
        String stringResource = num != null ? this.this$0.getString(num.intValue()) : null;
        // A null id yields an empty message instead of a null one.
        if (stringResource == null) {
            stringResource = "";
        }
        FragmentActivity activity = this.this$0.getActivity();
        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        if (baseActivity != null) {
            baseActivity.showLoading(stringResource);
        }
        FragmentEditBackgroundBinding fragmentEditBackgroundBinding = this.this$0.binding;
        z.d_2.e(fragmentEditBackgroundBinding);
        // 0 is View.VISIBLE; the view is shown even when the host is not a BaseActivity.
        fragmentEditBackgroundBinding.blockView.setVisibility(0);
        return pi.l_2.a;
    }
}
