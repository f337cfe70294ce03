package com.welsavel.ahuijia.widget.slidelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * A ListView whose rows can be swiped to the left to show the buttons of a {@link Menu} at their
 * right end. Each row is wrapped in a container holding the item view and the buttons; one row is
 * open at a time. T is the type of the rows' data (drag and drop is not supported).
 */
public class SlideAndDragListView<T> extends ListView {

    public interface OnListItemClickListener {
        void onListItemClick(View v, int position);
    }

    public interface OnSlideListener {
        void onSlideOpen(View view, View parentView, int position, int direction);

        void onSlideClose(View view, View parentView, int position, int direction);
    }

    public interface OnMenuItemClickListener {
        /** @return one of Menu.ITEM_NOTHING, ITEM_SCROLL_BACK, ITEM_DELETE_FROM_BOTTOM_TO_TOP */
        int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(View view, int position);
    }

    private List<Menu> mMenuList;
    private OnListItemClickListener mOnListItemClickListener;
    private OnSlideListener mOnSlideListener;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnItemDeleteListener mOnItemDeleteListener;

    private final int mTouchSlop;
    private float mDownX, mDownY;
    private int mTouchPosition = INVALID_POSITION;
    private boolean mSliding, mScrollingVertically;
    private int mSlideStartScroll;
    private int mOpenedPosition = INVALID_POSITION;

    public SlideAndDragListView(Context context) {
        this(context, null);
    }

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SlideAndDragListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on a row while a menu is open only closes the menu.
                if (mOpenedPosition != INVALID_POSITION) {
                    closeSlidedItem();
                    return;
                }
                if (mOnListItemClickListener != null) {
                    mOnListItemClickListener.onListItemClick(((SlideItemLayout) view).getItemView(), position);
                }
            }
        });
    }

    public void setMenu(List<Menu> menuList) {
        mMenuList = menuList;
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        mOnListItemClickListener = listener;
    }

    public void setOnSlideListener(OnSlideListener listener) {
        mOnSlideListener = listener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        mOnItemDeleteListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mOpenedPosition = INVALID_POSITION;
        super.setAdapter(adapter == null ? null : new SlideAdapter(adapter));
    }

    /** Closes the open row's menu, if any. */
    public void closeSlidedItem() {
        if (mOpenedPosition == INVALID_POSITION) {
            return;
        }
        int position = mOpenedPosition;
        mOpenedPosition = INVALID_POSITION;
        SlideItemLayout row = getRow(position);
        if (row != null) {
            row.scrollTo(0, 0);
        }
        if (mOnSlideListener != null) {
            mOnSlideListener.onSlideClose(row == null ? null : row.getItemView(), this, position, MenuItem.DIRECTION_RIGHT);
        }
    }

    private void openSlidedItem(SlideItemLayout row, int position) {
        row.scrollTo(row.getMenuWidth(), 0);
        if (mOpenedPosition == position) {
            return;
        }
        mOpenedPosition = position;
        if (mOnSlideListener != null) {
            mOnSlideListener.onSlideOpen(row.getItemView(), this, position, MenuItem.DIRECTION_RIGHT);
        }
    }

    private SlideItemLayout getRow(int position) {
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SlideItemLayout ? (SlideItemLayout) child : null;
    }

    private Menu menuForViewType(int viewType) {
        if (mMenuList == null || mMenuList.isEmpty()) {
            return null;
        }
        for (Menu menu : mMenuList) {
            if (menu.getMenuViewType() == viewType) {
                return menu;
            }
        }
        return mMenuList.get(0);
    }

    // ---- swiping ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (shouldStartSlide(ev)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached here when no row child took the touch.
                startGesture(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mSliding && shouldStartSlide(ev)) {
                    cancelListTouch(ev);
                }
                if (mSliding) {
                    SlideItemLayout row = getRow(mTouchPosition);
                    if (row != null) {
                        int x = mSlideStartScroll + (int) (mDownX - ev.getX());
                        row.scrollTo(Math.max(0, Math.min(row.getMenuWidth(), x)), 0);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSliding) {
                    mSliding = false;
                    cancelListTouch(ev);
                    SlideItemLayout row = getRow(mTouchPosition);
                    if (row != null) {
                        if (row.getScrollX() > row.getMenuWidth() / 2) {
                            openSlidedItem(row, mTouchPosition);
                        } else if (mOpenedPosition == mTouchPosition) {
                            closeSlidedItem();
                        } else {
                            row.scrollTo(0, 0);
                        }
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    // Stops the ListView's own press/scroll/click handling of the current gesture.
    private void cancelListTouch(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    private void startGesture(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mSliding = false;
        mScrollingVertically = false;
        mTouchPosition = pointToPosition((int) mDownX, (int) mDownY);
        // Touching another row closes the open one.
        if (mOpenedPosition != INVALID_POSITION && mOpenedPosition != mTouchPosition) {
            closeSlidedItem();
        }
    }

    private boolean shouldStartSlide(MotionEvent ev) {
        if (mSliding) {
            return true;
        }
        if (mScrollingVertically || mTouchPosition == INVALID_POSITION) {
            return false;
        }
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        if (dy > mTouchSlop && dy > dx) {
            mScrollingVertically = true;
            return false;
        }
        SlideItemLayout row = getRow(mTouchPosition);
        if (dx > mTouchSlop && dx > dy && row != null && row.getMenuWidth() > 0) {
            mSliding = true;
            mSlideStartScroll = row.getScrollX();
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    private void onMenuButtonClick(SlideItemLayout row, View button, int buttonPosition, int direction) {
        int position = row.getPosition();
        if (mOnMenuItemClickListener == null) {
            return;
        }
        int result = mOnMenuItemClickListener.onMenuItemClick(button, position, buttonPosition, direction);
        if (result == Menu.ITEM_SCROLL_BACK) {
            closeSlidedItem();
        } else if (result == Menu.ITEM_DELETE_FROM_BOTTOM_TO_TOP) {
            closeSlidedItem();
            if (mOnItemDeleteListener != null) {
                mOnItemDeleteListener.onItemDelete(row.getItemView(), position);
            }
        }
    }

    // ---- row container ----

    /** A row: the item view at full width, then the menu buttons to its right (off screen until scrolled). */
    private static class SlideItemLayout extends ViewGroup {
        private final SlideAndDragListView<?> mList;
        private View mItemView;
        private int mPosition;
        private int mMenuWidth;

        SlideItemLayout(SlideAndDragListView<?> list, Menu menu) {
            super(list.getContext());
            mList = list;
            Context context = list.getContext();
            if (menu == null) {
                return;
            }
            List<MenuItem> items = menu.getItems();
            for (int i = 0; i < items.size(); i++) {
                final MenuItem item = items.get(i);
                final int buttonPosition = i;
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setText(item.text);
                button.setTextColor(item.textColor);
                if (item.textSize > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
                }
                button.setBackground(copy(item.background));
                button.setCompoundDrawablesWithIntrinsicBounds(null, copy(item.icon), null, null);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mList.onMenuButtonClick(SlideItemLayout.this, v, buttonPosition, item.direction);
                    }
                });
                addView(button, new LayoutParams(item.width, LayoutParams.MATCH_PARENT));
                mMenuWidth += item.width;
            }
        }

        // A drawable has one owner view, so each row gets its own copy.
        private Drawable copy(Drawable d) {
            if (d == null || d.getConstantState() == null) {
                return d;
            }
            return d.getConstantState().newDrawable().mutate();
        }

        void setItemView(View itemView) {
            if (mItemView == itemView) {
                return;
            }
            if (mItemView != null) {
                removeView(mItemView);
            }
            mItemView = itemView;
            addView(itemView, 0);
        }

        View getItemView() {
            return mItemView;
        }

        int getPosition() {
            return mPosition;
        }

        int getMenuWidth() {
            return mMenuWidth;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = 0;
            if (mItemView != null) {
                LayoutParams lp = mItemView.getLayoutParams();
                mItemView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        getChildMeasureSpec(heightMeasureSpec, 0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
                height = mItemView.getMeasuredHeight();
            }
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mItemView) {
                    child.measure(MeasureSpec.makeMeasureSpec(child.getLayoutParams().width, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                }
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            if (mItemView != null) {
                mItemView.layout(0, 0, width, height);
            }
            int x = width;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mItemView) {
                    child.layout(x, 0, x + child.getMeasuredWidth(), height);
                    x += child.getMeasuredWidth();
                }
            }
        }
    }

    /** Wraps the caller's adapter: each row it makes goes into a SlideItemLayout. */
    private class SlideAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        SlideAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SlideItemLayout row = convertView instanceof SlideItemLayout ? (SlideItemLayout) convertView
                    : new SlideItemLayout(SlideAndDragListView.this, menuForViewType(mAdapter.getItemViewType(position)));
            row.setItemView(mAdapter.getView(position, row.getItemView(), row));
            row.mPosition = position;
            row.scrollTo(position == mOpenedPosition ? row.getMenuWidth() : 0, 0);
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
