/*
 * Coroutine body that clears the fragment's loading state. When the host activity is a
 * BaseActivity, its loading indicator is hidden; in every case the binding's blockView is made
 * GONE. It pairs with ShowLoadingCoroutine, which makes the same view visible. m builds a fresh
 * instance for the given continuation and runs its body at once, while o only builds one.
 */
package editbackground;

import androidx.fragment.app.FragmentActivity;

import base.BaseActivity;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import viewbinding.FragmentEditBackgroundBinding;

@vi.e_2(c = "ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment$hideLoading$1", f = "EditBackgroundFragment.kt", l = {}, m = "invokeSuspend")
public final class HideLoadingCoroutine extends vi.h_2 implements bj.p {
    public final EditBackgroundFragment this$0;

    public HideLoadingCoroutine(EditBackgroundFragment editBackgroundFragment, ti.d_2<? super HideLoadingCoroutine> continuation) {
        super(2, (ti.d_2) continuation);
        this.this$0 = editBackgroundFragment;
    }

    @Override
    public Object m(Object obj, Object obj2) {
        ti.d_2 continuation = (ti.d_2) obj2;
        HideLoadingCoroutine coroutine = new HideLoadingCoroutine(this.this$0, continuation);
        pi.l_2 unit = pi.l_2.a;
        coroutine.r(unit);
        return unit;
    }

    @Override
    public final ti.d_2<pi.l_2> o(Object obj, ti.d_2<?> continuation) {
        return (ti.d_2<pi.l_2>) (ti.d_2) new HideLoadingCoroutine(this.this$0, (ti.d_2) continuation);
    }

    @Override
    public final Object r(Object obj) {
        f7.d_2.f(obj);
        FragmentActivity activity = this.this$0.getActivity();
        // A host that is not a BaseActivity is skipped rather than failing, but blockView is still
        // hidden.
        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        if (baseActivity != null) {
            baseActivity.hideLoading();
        }
        FragmentEditBackgroundBinding fragmentEditBackgroundBinding = this.this$0.binding;
        z.d_2.e(fragmentEditBackgroundBinding);
        // 8 is View.GONE, so the view also stops taking layout space.
        fragmentEditBackgroundBinding.blockView.setVisibility(8);
        return pi.l_2.a;
    }
}
