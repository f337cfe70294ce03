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
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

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
        /** The result is not used: the menu stays open (the app returns 0). */
        int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(View view, int position);
    }

    private Menu mMenu;
    private OnListItemClickListener mOnListItemClickListener;
    private OnSlideListener mOnSlideListener;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    private final int mTouchSlop;
    private float mDownX, mDownY;
    private int mTouchPosition = INVALID_POSITION;
    private boolean mSliding, mScrollingVertically;
    private int mSlideStartScroll;
    private int mOpenedPosition = INVALID_POSITION;

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on a row while a menu is open only closes the menu.
                if (mOpenedPosition != INVALID_POSITION) {
                    closeSlidedItem();
                    return;
                }
                mOnListItemClickListener.onListItemClick(((SlideItemLayout) view).mItemView, position);
            }
        });
    }

    /** The app has one kind of row, so the first Menu serves every row. */
    public void setMenu(List<Menu> menuList) {
        mMenu = menuList.get(0);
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

    /** Nothing here removes rows (the app deletes through its menu listener), so it is never called. */
    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mOpenedPosition = INVALID_POSITION;
        super.setAdapter(new SlideAdapter(adapter));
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
        mOnSlideListener.onSlideClose(row == null ? null : row.mItemView, this, position, MenuItem.DIRECTION_RIGHT);
    }

    private void openSlidedItem(SlideItemLayout row, int position) {
        row.scrollTo(row.mMenuWidth, 0);
        if (mOpenedPosition == position) {
            return;
        }
        mOpenedPosition = position;
        mOnSlideListener.onSlideOpen(row.mItemView, this, position, MenuItem.DIRECTION_RIGHT);
    }

    private SlideItemLayout getRow(int position) {
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SlideItemLayout ? (SlideItemLayout) child : null;
    }

    // Every gesture starts here (a ViewGroup always asks on ACTION_DOWN). A swipe that starts on a
    // menu button is taken from the button here; one that starts elsewhere is seen in onTouchEvent.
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
            case MotionEvent.ACTION_MOVE:
                if (!mSliding && shouldStartSlide(ev)) {
                    cancelListTouch(ev);
                }
                if (mSliding) {
                    SlideItemLayout row = getRow(mTouchPosition);
                    if (row != null) {
                        int x = mSlideStartScroll + (int) (mDownX - ev.getX());
                        row.scrollTo(Math.max(0, Math.min(row.mMenuWidth, x)), 0);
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
                        if (row.getScrollX() > row.mMenuWidth / 2) {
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
        if (dx > mTouchSlop && dx > dy && row != null) {
            mSliding = true;
            mSlideStartScroll = row.getScrollX();
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    /** A row: the item view at full width, then the menu buttons to its right (off screen until scrolled). */
    private static class SlideItemLayout extends ViewGroup {
        private View mItemView;
        private int mPosition;
        private int mMenuWidth;

        SlideItemLayout(final SlideAndDragListView<?> list) {
            super(list.getContext());
            List<MenuItem> items = list.mMenu.getItems();
            for (int i = 0; i < items.size(); i++) {
                final MenuItem item = items.get(i);
                final int buttonPosition = i;
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.text);
                button.setTextColor(item.textColor);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
                button.setBackground(copy(item.background));
                button.setCompoundDrawablesWithIntrinsicBounds(null, copy(item.icon), null, null);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list.mOnMenuItemClickListener.onMenuItemClick(v, mPosition, buttonPosition, item.direction);
                    }
                });
                addView(button, new LayoutParams(item.width, LayoutParams.MATCH_PARENT));
                mMenuWidth += item.width;
            }
        }

        // A drawable has one owner view, so each row gets its own copy.
        private Drawable copy(Drawable d) {
            return d.getConstantState().newDrawable();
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

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            mItemView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, mItemView.getLayoutParams().height));
            int height = mItemView.getMeasuredHeight();
            for (int i = 1; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(child.getLayoutParams().width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            mItemView.layout(0, 0, width, height);
            int x = width;
            for (int i = 1; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.layout(x, 0, x + child.getMeasuredWidth(), height);
                x += child.getMeasuredWidth();
            }
        }
    }

    /** Wraps the caller's adapter: each row it makes goes into a SlideItemLayout. */
    private class SlideAdapter extends BaseAdapter {
        private final ListAdapter mAdapter;

        SlideAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SlideItemLayout row = convertView instanceof SlideItemLayout ? (SlideItemLayout) convertView
                    : new SlideItemLayout(SlideAndDragListView.this);
            row.setItemView(mAdapter.getView(position, row.mItemView, row));
            row.mPosition = position;
            row.scrollTo(position == mOpenedPosition ? row.mMenuWidth : 0, 0);
            return row;
        }

        // The caller's notifyDataSetChanged reaches the list.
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
    }
}
