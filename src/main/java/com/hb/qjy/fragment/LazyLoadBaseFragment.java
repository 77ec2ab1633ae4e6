/*
 * Turns ViewPager hints, show/hide changes, resume/pause and view creation into one
 * visible/invisible state per fragment. All of these paths call dispatchUserVisibleHint, which
 * runs onFragmentFirstVisible once per view, onFragmentResume on each change to visible, and
 * onFragmentPause on each change to invisible. Nested lazy fragments follow the parent: a child
 * never becomes visible while its lazy parent is invisible, and the parent pushes its changes
 * down. Example in a ViewPager: an offscreen page gets setUserVisibleHint(false) before its view
 * exists, so onViewCreated does nothing. When the user selects it, setUserVisibleHint(true)
 * triggers first-visible plus resume.
 */
package com.hb.qjy.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import butterknife.ButterKnife;

/**
 * 懒加载的fragment父类
 * 在ViewPager中只有显示给用户时才回调onFragmentFirstVisible/onFragmentResume，离开时回调onFragmentPause；
 * 直接添加（不在ViewPager中）且可见的fragment在创建好view后同样回调
 */
public abstract class LazyLoadBaseFragment extends BaseFragment {

    protected View rootView = null;

    private boolean isViewCreated = false;//view是否已创建
    private boolean currentVisibleState = false;//当前是否可见
    private boolean mIsFirstVisible = true;//是否第一次可见

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates into the container without attaching (false), which the fragment framework
        // requires because it attaches the returned view itself.
        rootView = inflater.inflate(getLayoutRes(), container, false);
        ButterKnife.bind(this, rootView);
        // Runs after Butter Knife binding, so subclasses can use bound fields inside initView.
        initView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before dispatching, because dispatchUserVisibleHint returns immediately while this
        // is false.
        isViewCreated = true;
        // 直接添加的fragment getUserVisibleHint() 为true，在ViewPager中未显示的为false
        if (!isHidden() && getUserVisibleHint()) {
            // Fragments added directly have a true hint, so they become visible here. ViewPager
            // pages that are offscreen have a false hint and wait for setUserVisibleHint.
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // ViewPager can call this before the view exists; those calls only record the hint, which
        // onViewCreated reads later.
        super.setUserVisibleHint(isVisibleToUser);
        // view未创建时不分发，等onViewCreated再判断
        if (isViewCreated) {
            // Only real transitions are forwarded, so repeated hints with the same value cause no
            // callbacks.
            if (isVisibleToUser && !currentVisibleState) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && currentVisibleState) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers hide/show through a FragmentTransaction, where the user-visible hint does not
        // change.
        if (hidden) {
            dispatchUserVisibleHint(false);
        } else {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until the first visible dispatch has happened, because onViewCreated handles the
        // initial case. It resends visible after a pause only when the fragment is shown,
        // currently invisible and hinted visible.
        if (!mIsFirstVisible) {
            if (!isHidden() && !currentVisibleState && getUserVisibleHint()) {
                dispatchUserVisibleHint(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only a fragment that is both visible and hinted, so offscreen ViewPager pages get
        // no extra onFragmentPause.
        if (currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting all three flags means a recreated view goes through onFragmentFirstVisible
        // again, for example after a ViewPager destroys and rebuilds a page.
        isViewCreated = false;
        currentVisibleState = false;
        mIsFirstVisible = true;
    }

    /**
     * 统一处理可见状态的变化
     */
    private void dispatchUserVisibleHint(boolean visible) {
        if (!isViewCreated) {
            return;
        }
        // 父fragment不可见时子fragment不分发可见
        if (visible && isParentInvisible()) {
            return;
        }
        // Makes the method idempotent: each state change yields exactly one resume or pause,
        // whichever path reports it.
        if (currentVisibleState == visible) {
            return;
        }
        // Updated before the children are dispatched, so their isParentInvisible check reads this
        // fragment as already visible. Otherwise they would refuse to become visible.
        currentVisibleState = visible;
        // On show, the order is first-visible, then resume, then children. On hide, the order is
        // reversed: children pause before this fragment does.
        if (visible) {
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentResume();
            dispatchChildVisibleState(true);
        } else {
            dispatchChildVisibleState(false);
            onFragmentPause();
        }
    }

    /**
     * Only a LazyLoadBaseFragment parent can block visibility; any other parent, or none, counts
     * as visible.
     */
    private boolean isParentInvisible() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof LazyLoadBaseFragment) {
            return !((LazyLoadBaseFragment) parentFragment).isSupportVisible();
        }
        return false;
    }

    private boolean isSupportVisible() {
        return currentVisibleState;
    }

    /**
     * 嵌套的子fragment跟随父fragment的可见状态
     */
    private void dispatchChildVisibleState(boolean visible) {
        // The child fragment manager is only queried while attached; getChildFragmentManager fails
        // on a fragment with no host.
        if (!isAdded()) {
            return;
        }
        // Some support-library versions return null here instead of an empty list, hence the check
        // below.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment child : fragments) {
            // Only lazy children that are shown and hinted visible follow the parent. For example,
            // an offscreen child page in a nested ViewPager stays invisible when the parent
            // appears.
            if (child instanceof LazyLoadBaseFragment && !child.isHidden() && child.getUserVisibleHint()) {
                ((LazyLoadBaseFragment) child).dispatchUserVisibleHint(visible);
            }
        }
    }

    /**
     * Layout inflated by onCreateView for each new view.
     */
    protected abstract int getLayoutRes();

    /**
     * Called once per created view, after binding and before onViewCreated.
     */
    protected abstract void initView(View rootView);

    /**
     * 第一次可见
     */
    public void onFragmentFirstVisible() {

    }

    /**
     * 可见（包括第一次可见和onResume之后）
     */
    public void onFragmentResume() {

    }

    /**
     * 不可见（切换走或onPause）
     */
    public void onFragmentPause() {

    }
}
