/*
 * Wraps a RecyclerView inside a pull-to-refresh frame and an empty-state container, both inflated
 * from one layout, and adds header, footer, load-more and empty-state handling on top of a
 * HeaderFooterAdapter. setAdapter ties these together: it registers emptyObserver, which switches
 * between the empty container and the list and ends any running refresh when the adapter reports a
 * full data change. It also installs the inner scroll listener that calls loadMore at the end of
 * the list. isCanLoadMore and isLoadindData are shared by that listener, the refresh handler and
 * forbidLoadMore; isLoadindData is set when a load or refresh starts and is cleared only in
 * emptyObserver.onChanged.
 */
package com.cydelix.library.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import com.cydelix.library.R;
import com.cydelix.library.common.adapter.HeaderFooterAdapter;
import com.cydelix.library.common.models.LoadMoreItem;
import com.cydelix.library.view.ptr.PtrClassicFrameLayout;
import com.cydelix.library.view.ptr.PtrClassicFrameLayout.OnPositionChangedListener;
import com.cydelix.library.view.ptr.PtrDefaultHandler;
import com.cydelix.library.view.ptr.PtrFrameLayout;
import com.cydelix.library.view.ptr.PtrHandler;

public class CustomRecyclerView extends FrameLayout {
    PtrClassicFrameLayout mPtrFrameLayout;
    RecyclerView mRecyclerView;
    HeaderFooterAdapter mRecyclerAdapter;

    PtrHandler mPtrHandler;
    Context mContext;
    RecyclerView.LayoutManager mRecyclerViewManager;
    /**
     * Starts true, so setFooterView throws until forbidLoadMore has run; allowLoadMore and every
     * pull-refresh start set it back to true.
     */
    boolean isCanLoadMore = true;
    /**
     * Stops loadMore from being called again while a load or refresh is pending; it is set when
     * one starts and cleared when the adapter reports a full data change.
     */
    boolean isLoadindData = false;
    /**
     * Adapter position of the last visible row, updated on every onScrolled and read when
     * scrolling goes idle.
     */
    int lastVisibleItem;
    View mEmptyView;
    /**
     * Loading animation built once by loadBitmap and reused by initUI and startLoading.
     */
    private AnimationDrawable clipDrawable;
    private TextView mEmptyText;
    private ImageView mEmptyImage;
    private Button mEmptyBtn;
    /**
     * Header and footer handed in before an adapter exists; setAdapter applies them and then
     * clears these fields.
     */
    private View mHeadView;
    private View mFooterView;

    /**
     * Running sum of the vertical deltas seen by the inner listener, returned by getViewScrollY;
     * for example, scrolling down 30 and then up 10 gives 20.
     */
    int mScrollY;
    RecyclerView.OnScrollListener mOnScrollListener;
    private RecyclerView.OnScrollListener mInnerScrollListener;
    OnLoadMoreListener mOnLoadMoreListener;

    private OnReloadListener mOnReloadListener;

    public CustomRecyclerView(Context context) {
        this(context, null);
        mContext = context;
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initUI(context);
    }

    private void initUI(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_custom_recyclerview, this, true);
        mEmptyView = view.findViewById(R.id.customempty_container);
        mEmptyText = (TextView) view.findViewById(R.id.customempty_text);
        mEmptyImage = (ImageView) view.findViewById(R.id.customempty_image);
        mEmptyBtn = (Button) view.findViewById(R.id.customempty_btn);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.customrecyclerview_recyclerview);
        mPtrFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.customrecyclerview_ptr);

        // Pull-to-refresh stays disabled until setPtrHandler supplies a handler.
        mPtrFrameLayout.setEnabled(false);

        // The empty container starts with the looping loading animation, which stays until
        // setEmptyView, setNoLoginView or setNoNetworkView replaces the image.
        mEmptyImage.setImageDrawable(loadBitmap());
        AnimationDrawable clipDrawable = (AnimationDrawable) mEmptyImage.getDrawable();
        clipDrawable.setOneShot(false);
        clipDrawable.start();
    }

    /**
     * 移除头布局
     *
     */
    public void removeHeaderView() {
        // Without an adapter nothing is removed, and a header stored for a later setAdapter stays
        // pending.
        if (mRecyclerAdapter != null) {
            mRecyclerAdapter.removeHeader();
            mHeadView = null;
        }
    }

    /**
     * 初始化头布局
     *
     * @param view
     */
    public void setHeadView(View view) {
        // With no adapter yet, the view is kept for setAdapter; a second call before then replaces
        // the first.
        if (mRecyclerAdapter != null) {
            mRecyclerAdapter.setHeaderView(view);
        } else {
            mHeadView = view;
        }
    }

    /**
     * 初始化尾布局
     *
     * @param activity
     */
    public View setFooterView(Activity activity, int layoutId) {
        // A footer is refused while load-more is enabled, which it is by default; call
        // forbidLoadMore first.
        if (isCanLoadMore) {
            throw new IllegalArgumentException("can't add footer view when RecyclerView can load more");
        }
        // Inflated with the RecyclerView as parent for layout params but not attached to it; the
        // adapter places it.
        View view = activity.getLayoutInflater().inflate(layoutId, mRecyclerView, false);
        if (mRecyclerAdapter != null) {
            mRecyclerAdapter.setFooterView(view);
        } else {
            mFooterView = view;
        }
        return view;
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        // Touch listeners go to the inner RecyclerView, not to this wrapper.
        mRecyclerView.setOnTouchListener(listener);
    }

    /**
     * 设置布局管理器
     *
     * @param manager 布局管理器
     */
    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        // Kept so the scroll listener can ask it for the last visible position, which requires a
        // LinearLayoutManager.
        mRecyclerViewManager = manager;
        mRecyclerView.setLayoutManager(manager);
    }

    /**
     * 设置自定义动画
     *
     * @param animator 动画
     */
    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecyclerView.setItemAnimator(animator);
    }

    /**
     * 设置适配器
     *
     * @param recyclerAdapter 适配器
     */
    public void setAdapter(HeaderFooterAdapter recyclerAdapter) {
        // The empty observer moves from the old adapter to the new one, so only the current
        // adapter drives the empty state.
        if (mRecyclerAdapter != null) {
            mRecyclerAdapter.unregisterAdapterDataObserver(emptyObserver);
            mRecyclerAdapter = null;
        }
        mRecyclerAdapter = recyclerAdapter;
        mRecyclerView.setAdapter(recyclerAdapter);
        // Apply the header and footer stored while no adapter was set, then drop the pending
        // copies.
        if (mHeadView != null) {
            mRecyclerAdapter.setHeaderView(mHeadView);
            mHeadView = null;
        }
        if (mFooterView != null) {
            mRecyclerAdapter.setFooterView(mFooterView);
            mFooterView = null;
        }
        if (recyclerAdapter != null) {
            recyclerAdapter.registerAdapterDataObserver(emptyObserver);
        }

        // Runs the empty check at once, so the container or the list matches the new adapter's
        // current count and isLoadindData is reset.
        emptyObserver.onChanged();

        // The previous inner listener is removed so that repeated setAdapter calls don't stack
        // several load-more triggers.
        if (mInnerScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mInnerScrollListener);
        }
        mInnerScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires only when scrolling stops with the last row visible: with 20 items,
                // lastVisibleItem 19 gives 19 + 1 == 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastVisibleItem + 1 == mRecyclerAdapter.getItemCount()) {
                        if (!isLoadindData && isCanLoadMore) {
                            //加载更多
                            if (mOnLoadMoreListener != null) {
                                // The flag is set before calling out, so another idle event can't
                                // start a second load before the adapter reports a full change.
                                isLoadindData = true;
                                mOnLoadMoreListener.loadMore();
                            }
                        }
                    }
                }
                // On every scroll state change while load-more is enabled, a LoadMoreItem carrying
                // the loading text is appended unless the list already ends with one.
                if (isCanLoadMore) {
                    Object lastItem = mRecyclerAdapter.getItem(mRecyclerAdapter.getItemCount() - 1);
                    if (!(lastItem instanceof LoadMoreItem)) {
                        LoadMoreItem item = new LoadMoreItem(mContext.getResources().getString(R.string.loading), false);
                        mRecyclerAdapter.addItem(item);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mScrollY += dy;
                // Only onScrolled is passed on to the external listener; state changes stay
                // internal.
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrolled(recyclerView, dx, dy);
                }
                // This cast needs a LinearLayoutManager, or a subclass of it, set through
                // setLayoutManager.
                lastVisibleItem = ((LinearLayoutManager) mRecyclerViewManager).findLastVisibleItemPosition();
            }
        };
        mRecyclerView.addOnScrollListener(mInnerScrollListener);

    }

    /**
     * This listener is never registered with the RecyclerView; it only receives the onScrolled
     * calls that the inner listener passes on.
     */
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return mOnScrollListener;
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        mPtrFrameLayout.setOnPositionChangedListener(listener);
    }

    /**
     * Only one listener is kept, so a second call replaces the first.
     */
    public void addOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setPtrHandler(PtrHandler listener) {
        mPtrHandler = listener;
        // Turns on pulling, which initUI turned off.
        mPtrFrameLayout.setEnabled(true);
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh turns load-more back on and marks data as loading, so the end-of-list
                // trigger stays quiet until emptyObserver sees the refreshed data.
                if (mPtrHandler != null) {
                    isCanLoadMore = true;
                    isLoadindData = true;
                    mPtrHandler.onRefreshBegin(frame);
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                return super.checkCanDoRefresh(frame, content, header);
            }
        });
    }

    public int getViewScrollY() {
        return mScrollY;
    }

    /**
     * 如果当前不能加载更多就调用个方法
     */
    public void forbidLoadMore() {
        // Reads mRecyclerAdapter directly, so an adapter must be set. If the list ends in a
        // LoadMoreItem, its progress is hidden and the adapter is told to redraw; that
        // notification also runs emptyObserver, which clears isLoadindData.
        isCanLoadMore = false;
        if (mRecyclerAdapter.getItemCount() > 0
                && mRecyclerAdapter.getItem(mRecyclerAdapter.getItemCount() - 1) instanceof LoadMoreItem) {
            LoadMoreItem item = (LoadMoreItem) mRecyclerAdapter.getItem(mRecyclerAdapter.getItemCount() - 1);
            item.hideProgress();
            mRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 如果当前可以加载更多就调用个方法
     */
    public void allowLoadMore() {
        // Only the flag changes here; the LoadMoreItem row comes back on the next scroll state
        // change.
        isCanLoadMore = true;
    }

    public boolean isCanLoadMore() {
        return isCanLoadMore;
    }

    public void scrollToPosition(int position) {
        mRecyclerView.scrollToPosition(position);
    }

    public void smoothScrollToPosition(int position) {
        mRecyclerView.smoothScrollToPosition(position);
    }

    public RecyclerView.ViewHolder findViewHolderForLayoutPosition(int position) {
        return mRecyclerView.findViewHolderForLayoutPosition(position);
    }

    public void disableWhenHorizontalMove(boolean disable) {
        mPtrFrameLayout.disableWhenHorizontalMove(disable);
    }

    /**
     * 开启下拉刷新
     */
    public void autoRefresh() {
        mPtrFrameLayout.autoRefresh();
    }

    public final void refreshComplete() {
        mPtrFrameLayout.refreshComplete();
    }


    public void setEmptyView(int imageRes, String text) {
        // Each empty-state setter first ends any running pull-refresh and stops the loading
        // animation before replacing the image; emptyObserver alone decides whether the container
        // is shown.
        refreshComplete();
        if (mEmptyImage.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) mEmptyImage.getDrawable()).stop();
        }
        mEmptyImage.setVisibility(View.VISIBLE);
        mEmptyText.setVisibility(View.VISIBLE);
        mEmptyBtn.setVisibility(View.GONE);

        mEmptyImage.setImageResource(imageRes);
        mEmptyText.setText(text);
    }

    public void setNoLoginView(OnClickListener listener) {
        refreshComplete();
        if (mEmptyImage.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) mEmptyImage.getDrawable()).stop();
        }
        // Fixed logo and message, plus a visible button wired to the given listener.
        mEmptyImage.setImageResource(R.drawable.ic_official_logo);
        mEmptyImage.setVisibility(View.VISIBLE);
        mEmptyText.setText("登录后可查看详情");
        mEmptyText.setVisibility(View.VISIBLE);
        mEmptyBtn.setVisibility(View.VISIBLE);
        mEmptyBtn.setOnClickListener(listener);
    }

    public void setNoNetworkView(OnClickListener listener) {
        refreshComplete();
        if (mEmptyImage.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) mEmptyImage.getDrawable()).stop();
        }
        // Same arrangement as setNoLoginView, with the network failure message.
        mEmptyImage.setImageResource(R.drawable.ic_official_logo);
        mEmptyImage.setVisibility(View.VISIBLE);
        mEmptyText.setText("网络连接失败，请检查网络后重试");
        mEmptyText.setVisibility(View.VISIBLE);
        mEmptyBtn.setVisibility(View.VISIBLE);
        mEmptyBtn.setOnClickListener(listener);
    }

    public void startLoading() {
        // Shows only the animated image; the loading text is set but stays hidden because
        // mEmptyText is GONE.
        mEmptyBtn.setVisibility(View.GONE);
        mEmptyImage.setVisibility(View.VISIBLE);
        mEmptyText.setVisibility(View.GONE);

        mEmptyImage.setImageDrawable(loadBitmap());
        AnimationDrawable clipDrawable = (AnimationDrawable) mEmptyImage.getDrawable();
        clipDrawable.start();
        clipDrawable.setOneShot(false);
        mEmptyText.setText("正在加载，请稍后...");
    }

    private AnimationDrawable loadBitmap() {
        // The nine frames are decoded once per view; later calls return the same drawable, so
        // initUI and startLoading share one animation.
        if (clipDrawable != null) {
            return clipDrawable;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inJustDecodeBounds = false;
        int[] img = new int[]{R.drawable.ic_loading_1, R.drawable.ic_loading_2,
                R.drawable.ic_loading_3, R.drawable.ic_loading_4, R.drawable.ic_loading_5,
                R.drawable.ic_loading_6, R.drawable.ic_loading_7,
                R.drawable.ic_loading_8, R.drawable.ic_loading_9};
        Bitmap[] bitmaps = new Bitmap[9];

        int j = 0;
        // Each raw resource stream is closed in finally even if decoding throws; a failure to
        // close is ignored.
        for (int i = 0; i < 9 && j < 9; i++, j++) {
            InputStream is = getResources().openRawResource(img[i]);
            try {
                bitmaps[j] = BitmapFactory.decodeStream(is, null, options);
            } finally {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Nine frames at 100 ms each give a 900 ms cycle, which repeats because one-shot is off.
        clipDrawable = new AnimationDrawable();

        for (int index = 0; index < 9; index++) {
            clipDrawable.addFrame(new BitmapDrawable(bitmaps[index]), 100);
        }
        clipDrawable.setOneShot(false);
        return clipDrawable;
    }
    public OnReloadListener getOnReloadListener() {
        return mOnReloadListener;
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.mOnReloadListener = onReloadListener;
    }

    /**
     * 自定义EmptyView重试按钮
     */
    public interface OnReloadListener {

        void onReload();
    }

    /**
     * Called by the inner scroll listener when scrolling stops at the end of the list with
     * load-more allowed and no load pending; isLoadindData stays set until the adapter reports a
     * full data change.
     */
    public interface OnLoadMoreListener {
        void loadMore();
    }

    /**
     * Only onChanged is overridden, so item range notifications leave the empty state and
     * isLoadindData as they were.
     */
    private RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            isLoadindData = false;
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if (adapter != null && mEmptyView != null) {
                // Zero items shows the empty container and hides the list, and any other count
                // does the reverse; either way a running refresh is finished.
                if (adapter.getItemCount() == 0) {
                    mEmptyView.setVisibility(VISIBLE);
                    mRecyclerView.setVisibility(GONE);
                    if (mPtrFrameLayout.isRefreshing()) {
                        mPtrFrameLayout.refreshComplete();
                    }
                } else {
                    mEmptyView.setVisibility(GONE);
                    mRecyclerView.setVisibility(VISIBLE);
                    if (mPtrFrameLayout.isRefreshing()) {
                        mPtrFrameLayout.refreshComplete();
                    }
                }
            }
        }
    };
}
