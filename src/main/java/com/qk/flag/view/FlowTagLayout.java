/*
 * Lays out a list of strings as tag views that flow left to right and wrap onto a new row when the
 * width runs out. Tags arrive through setTags or addTag, and setTagContent inflates each one from
 * item_flow_tag_layout, styles it with the values readAttributes took from XML, and wires a tag
 * click and a delete click. Child index and position in the tags list are kept equal, because
 * removeTag removes both at one index and rebinds the later click listeners. onMeasure computes
 * one Rect per child into the shared rects array, and onLayout then places each child at its Rect.
 */
package com.qk.flag.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qk.flag.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.ResultCallback;

/**
 * General tag layout which can use to add multi tagTextView
 */
public class FlowTagLayout extends ViewGroup {

    /**
     * These are the fallback text colour and size used when the XML attributes are absent; the
     * size is 16 dp converted to pixels.
     */
    public int defaultTagTextColor = Color.parseColor("#666666");

    public float defaultTagTextSize = DensityUtil.dp2px(16f);

    public  Context context;

    /**
     * Holds the tag strings in the same order as the child views; it stays null until setTags or
     * addTag first runs.
     */
    public List<String> tags;

    /**
     * Space around each tag inside this layout, read from XML and used by onMeasure when placing
     * children.
     */
    public int marginLeft;
    public int marginRight;
    public int marginTop;
    public int marginBottom;

    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;

    public int tagTextColor;

    public float tagTextSize;

    /**
     * Bounds for each child, computed by onMeasure and consumed by onLayout; the array grows with
     * the child count but never shrinks, so only the first getChildCount() entries are current.
     */
    public Rect[] rects;

    public int tagBackgroundResId;

    /**
     * When 1, tags created afterwards show their delete button, while tags already created keep
     * the visibility they had.
     */
    public int type;

    public TagClickListener tagClickListener;

    public ResultCallback clickResultListener;

    /**
     * These static accessors read the current listener at click time, so a listener set after the
     * tags were built still receives clicks.
     */
    public static TagClickListener getTagClickListener(FlowTagLayout flowTagLayout) {
        return flowTagLayout.tagClickListener;
    }


    public static ResultCallback getClickResultListener(FlowTagLayout flowTagLayout){
        return flowTagLayout.clickResultListener;
    }

    @SuppressLint("NewApi")
    private void setTagContent(int position){
        // Inflating with this as the root appends the new view as the last child, so
        // getChildAt(position) finds it only when position equals the previous child count. That
        // holds for refreshTags after removeAllViews, and for addTag while children and tags stay
        // in step.
        LayoutInflater.from(context).inflate(R.layout.item_flow_tag_layout , this);
        View layout = getChildAt(position);
        TextView tagTextView = layout.findViewById(R.id.tag_text);
        View deleteBtn = layout.findViewById(R.id.delete_image);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT , LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        tagTextView.setText(tags.get(position));
        tagTextView.setTextColor(tagTextColor);
        tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX , this.tagTextSize);
        // A missing background attribute leaves -1, which clears the inflated layout's own
        // background.
        if(tagBackgroundResId == -1) layout.setBackground(null);
        else layout.setBackground(this.getResources().getDrawable(tagBackgroundResId));

        // position is fixed when the listener is created; removeTag replaces this listener on
        // later children so the reported index keeps matching the child's current index.
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getTagClickListener(FlowTagLayout.this) != null)
                    getTagClickListener(FlowTagLayout.this).onTagClick(position);
            }
        });
        if (type == 1)
            deleteBtn.setVisibility(VISIBLE);
        else
            deleteBtn.setVisibility(GONE);

        String tag = tags.get(position);

        // The tag text is captured here so the callback still gets the right string after indices
        // shift.
        deleteBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getClickResultListener(FlowTagLayout.this) != null)
                    getClickResultListener(FlowTagLayout.this).result(tag);
                // current index, since earlier tags may have been removed
                removeTag(indexOfChild(layout));
            }
        });
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
    }

    /**
     * user pass tag data into all at one time
     * @see #addTag(String)
     *
     * @param tags
     */
    public void setTags(List<String> tags){
        // The existing list is reused and the caller's elements are added into it, so later
        // changes to the argument list do not affect the tags.
        if(this.tags == null) this.tags = new ArrayList<>();
        else this.tags.clear();

        this.tags.addAll(tags);
        refreshTags();
    }

    /**
     * user add tag data into one by one
     * @see #setTags(List)
     * @param tag
     */
    public void addTag(String tag){
        if(this.tags == null) this.tags = new ArrayList<>();
        this.tags.add(tag);
        // Only the new tag view is created, whereas setTags rebuilds every view.
        setTagContent(tags.size()-1);
    }

    public final void refreshTags(){
        // Clearing first makes the child count start at 0, so each setTagContent(i) call appends
        // child i.
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
           setTagContent(i);
        }
    }

    public final void readAttributes(AttributeSet attrs){
        // The numeric indices are positions in the R.styleable.FlowTagLayout array; dimensions
        // come back in pixels and are truncated to int.
        TypedArray typedArray = context.obtainStyledAttributes(attrs , R.styleable.FlowTagLayout);

        marginLeft = (int) typedArray.getDimension(3, 0);
        marginRight = (int) typedArray.getDimension(5 , 0);
        marginTop = (int) typedArray.getDimension(9 , 0);
        marginBottom = (int) typedArray.getDimension(1 , 0);

        paddingLeft = (int) typedArray.getDimension(4 , 0);
        paddingRight = (int) typedArray.getDimension(6, 0);
        paddingTop = (int) typedArray.getDimension(10, 0);
        paddingBottom = (int) typedArray.getDimension(2, 0);

        tagBackgroundResId = typedArray.getResourceId(0, -1);

        tagTextColor = typedArray.getColor(7 , defaultTagTextColor);
        tagTextSize = typedArray.getDimension(8 , defaultTagTextSize);
        typedArray.recycle();
    }

    public void setTagClickListener(TagClickListener clickListener){
        this.tagClickListener = clickListener;
    }

    public void removeTag(int index){
        // An index at or beyond the tag count removes the first tag instead; for example,
        // removeTag(5) with three tags removes tag 0.
        if (index >= tags.size()) {
            index = 0;
        }
        getChildAt(index).setOnClickListener(null);
        removeViewAt(index);
        tags.remove(index);
        // Children after the removed one have shifted down by one, so their click listeners are
        // rebuilt with new positions: removing index 0 of A, B, C makes B report 0 and C report 1.
        for (int i = index; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(null);
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(getTagClickListener(FlowTagLayout.this) != null)
                        getTagClickListener(FlowTagLayout.this).onTagClick(position);
                }
            });
        }
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Children need MarginLayoutParams because onMeasure calls measureChildWithMargins and
        // casts to that type.
        return new MarginLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Relies on onMeasure having filled rects for the current child count.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect childRect = rects[i];
            child.layout(childRect.left, childRect.top, childRect.right, childRect.bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // paddingX and paddingY act as the running x cursor and the top of the current row, and
        // both start at this view's padding.
        int paddingX = getPaddingLeft();
        int paddingY = getPaddingTop();

        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        int  heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int childCount = getChildCount();

        // rects is reused across passes and extended with Arrays.copyOf, which keeps the existing
        // Rects and adds null slots that are filled below.
        if(rects == null) rects = new Rect[childCount];
        else if(rects.length < childCount){
            rects = Arrays.copyOf(rects, childCount);
        }

        int lineHeight = 0;
        int maxRight = 0;
        int maxBottom;
        for (int i = 0; i < childCount; i++) {

            View child = getChildAt(i);
            measureChildWithMargins(child , widthMeasureSpec , 0 , heightMeasureSpec , 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childX = paddingX + marginLeft;

            // Wrap when the child plus its right margin and this view's right padding would pass
            // the available width. With padding 0, margins of 10 and children 100 px wide in 300
            // px, the third child at x 250 needs 360, so it moves to x 10 on the next row.
            if((widthMode != MeasureSpec.UNSPECIFIED) &&
                    (childX + child.getMeasuredWidth()+ marginRight + getPaddingRight() > measureWidth)){
                childX = getPaddingLeft()+marginLeft;
                // The row advances by the previous child's height plus vertical margins, not by
                // the tallest child in that row.
                paddingY+=lineHeight;
                measureChildWithMargins(child , widthMeasureSpec , 0 , heightMeasureSpec , 0);
                // Once any row wraps, the layout asks for the full available width.
                maxRight = measureWidth;
            }

            Rect childRect = rects[i];
            if (childRect == null) {
                childRect = new Rect();
                rects[i] = childRect;
            }
            lineHeight = marginTop + child.getMeasuredHeight() + marginBottom;
            // The Rect excludes margins: its top is paddingY plus marginTop, and its bottom is
            // that plus the child's measured height.
            childRect.set(childX , marginTop + paddingY ,
                    childX + child.getMeasuredWidth() ,
                    paddingY + lineHeight - marginBottom);

            paddingX = childX + child.getMeasuredWidth() + marginRight;
        }

        int maxWidth = Math.max(maxRight, paddingX +  getPaddingRight());
        // Height is the top of the last row plus its height and the bottom padding; with no
        // children, width and height are just the padding.
        maxBottom = paddingY + lineHeight + getPaddingBottom();

        setMeasuredDimension(
                resolveSizeAndState(maxWidth , widthMeasureSpec , 0),
                resolveSizeAndState(maxBottom , heightMeasureSpec , 0));
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setClickResultListener(ResultCallback clickResultListener) {
        this.clickResultListener = clickResultListener;
    }

    /**
     * Receives the index of the clicked tag, which matches its current position in the tags list.
     */
    public interface TagClickListener{
        /**
         * tag click call back method
         * @param position
         */
        void onTagClick(int position);
    }

}
