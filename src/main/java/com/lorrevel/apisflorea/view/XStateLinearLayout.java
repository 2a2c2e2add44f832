/*
 * Gives a LinearLayout a state-driven background made of three GradientDrawables, one each for
 * pressed, normal and disabled, held in one StateListDrawable. setup reads the initial fill
 * colors, stroke colors and widths, dash pattern, corner radius, round flag and fade duration from
 * the XStateButton styleable, then registers the drawables under the four state sets. Later
 * setters change the drawables in place rather than rebuilding the StateListDrawable. When round
 * is on, each measure pass resets the corner radius to half the measured height. A text
 * ColorStateList is also kept, built from the same state sets.
 */
package com.lorrevel.apisflorea.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zhushou.yin.mi.R;

public class XStateLinearLayout extends LinearLayout {
    
    private int normalTextColor = 0;  
    private int pressedTextColor = 0;  
    private int unableTextColor = 0;  
    /**
     * Fade time in milliseconds between state drawables; 0 switches instantly.
     */
    private int animationDuration = 0;  
    /**
     * Uniform corner radius in pixels, replaced by half the measured height while round is set.
     */
    private float radius = 0.0F;  
    private float dashWidth = 0.0F;  
    private float dashGap = 0.0F;  
    private int normalStrokeWidth = 0;  
    private int pressedStrokeWidth = 0;  
    private int unableStrokeWidth = 0;  
    private int normalStrokeColor = 0;  
    private int pressedStrokeColor = 0;  
    private int unableStrokeColor = 0;  
    private int normalBackgroundColor = 0;  
    private int pressedBackgroundColor = 0;  
    private int unableBackgroundColor = 0;  
    private boolean round;  
    /**
     * Four state sets shared by the background and the text colors, in priority order: 0 pressed,
     * 1 focused, 2 enabled, 3 disabled.
     */
    private int[][] stateSets;  
    StateListDrawable stateBackground;  
    ColorStateList textColors;  
    private GradientDrawable normalDrawable;  
    private GradientDrawable pressedDrawable;  
    private GradientDrawable unableDrawable;  
  
    public XStateLinearLayout(Context context) {  
        this(context, null);  
    }  
  
    public XStateLinearLayout(Context context, AttributeSet attrs) {  
        this(context, attrs, R.attr.buttonStyle);  
    }  
  
    public XStateLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {  
        super(context, attrs, defStyleAttr);
        setup(attrs);  
    }  
  
  
    private void setup(AttributeSet attrs) {  
        stateSets = new int[4][];  
        Drawable background = getBackground();  
        // Reuses a StateListDrawable already set as background, for example from XML, and appends
        // the new states to it, so its own states stay ahead of them. Any other kind of background
        // is discarded.
        if ((background != null) && ((background instanceof StateListDrawable)))  
            this.stateBackground = ((StateListDrawable) background);  
        else {  
            this.stateBackground = new StateListDrawable();  
        }  
        this.normalDrawable = new GradientDrawable();  
        this.pressedDrawable = new GradientDrawable();  
        this.unableDrawable = new GradientDrawable();  
        this.stateSets[0] = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};  
        this.stateSets[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};  
        // Index 3 is filled before index 2, but only the array order counts. The negated enabled
        // state matches only when the view is disabled.
        this.stateSets[3] = new int[]{-android.R.attr.state_enabled};  
        this.stateSets[2] = new int[]{android.R.attr.state_enabled};  
  
        // Any attribute left out keeps the field's current value, 0 or false, as its default.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.XStateButton);  
  
        this.animationDuration = typedArray.getInteger(R.styleable.XStateButton_animationDuration, this.animationDuration);  
        this.stateBackground.setEnterFadeDuration(this.animationDuration);  
        this.stateBackground.setExitFadeDuration(this.animationDuration);  
        this.normalBackgroundColor = typedArray.getColor(R.styleable.XStateButton_normalBackgroundColor, this.normalBackgroundColor);  
        this.pressedBackgroundColor = typedArray.getColor(R.styleable.XStateButton_pressedBackgroundColor, this.pressedBackgroundColor);  
        this.unableBackgroundColor = typedArray.getColor(R.styleable.XStateButton_unableBackgroundColor, this.unableBackgroundColor);  
  
        this.normalDrawable.setColor(this.normalBackgroundColor);  
        this.pressedDrawable.setColor(this.pressedBackgroundColor);  
        this.unableDrawable.setColor(this.unableBackgroundColor);  
        // getDimensionPixelSize gives whole pixels, and the cast only supplies the float field as
        // the int default.
        this.radius = typedArray.getDimensionPixelSize(R.styleable.XStateButton_radius, (int) this.radius);
        this.round = typedArray.getBoolean(R.styleable.XStateButton_round, this.round);  
        this.normalDrawable.setCornerRadius(this.radius);  
        this.pressedDrawable.setCornerRadius(this.radius);  
        this.unableDrawable.setCornerRadius(this.radius);  
  
        this.dashWidth = typedArray.getDimensionPixelSize(R.styleable.XStateButton_dashWidth, (int) this.dashWidth);  
        this.dashGap = typedArray.getDimensionPixelSize(R.styleable.XStateButton_dashGap, (int) this.dashGap);  
        this.normalStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.XStateButton_normalStrokeWidth, this.normalStrokeWidth);  
        this.pressedStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.XStateButton_pressedStrokeWidth, this.pressedStrokeWidth);  
        this.unableStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.XStateButton_unableStrokeWidth, this.unableStrokeWidth);  
        this.normalStrokeColor = typedArray.getColor(R.styleable.XStateButton_normalStrokeColor, this.normalStrokeColor);  
        this.pressedStrokeColor = typedArray.getColor(R.styleable.XStateButton_pressedStrokeColor, this.pressedStrokeColor);  
        this.unableStrokeColor = typedArray.getColor(R.styleable.XStateButton_unableStrokeColor, this.unableStrokeColor);  
  
        // Strokes are applied only after colors, widths and both dash values are read, since every
        // stroke uses the shared dash pattern.
        refreshStrokes();  
  

        // Order matters: StateListDrawable uses the first matching set, and an enabled pressed
        // view also matches the bare enabled set, so pressed and focused must come before normal.
        // For example, an enabled and pressed view picks pressedDrawable.
        this.stateBackground.addState(this.stateSets[0], this.pressedDrawable);  
        this.stateBackground.addState(this.stateSets[1], this.pressedDrawable);  
        this.stateBackground.addState(this.stateSets[2], this.normalDrawable);  
        this.stateBackground.addState(this.stateSets[3], this.unableDrawable);  
        setBackgroundDrawable(this.stateBackground);  
  
        // Recycled after the last read; the array cannot be used afterwards.
        typedArray.recycle();  
    }  
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    	// Runs after measuring so that getMeasuredHeight is current; for example, a height of 48
    	// px gives radius 24 and semicircular ends. Because this runs on every measure, round
    	// overrides any radius set through the setters.
    	setRound(this.round); 
    }
  

    public void setNormalStrokeColor(@ColorInt int color) {  
        this.normalStrokeColor = color;  
        applyStroke(this.normalDrawable, this.normalStrokeColor, this.normalStrokeWidth);  
    }  
  

    public void setPressedStrokeColor(@ColorInt int color) {  
        this.pressedStrokeColor = color;  
        applyStroke(this.pressedDrawable, this.pressedStrokeColor, this.pressedStrokeWidth);  
    }  
  
  
    public void setUnableStrokeColor(@ColorInt int color) {  
        this.unableStrokeColor = color;  
        applyStroke(this.unableDrawable, this.unableStrokeColor, this.unableStrokeWidth);  
    }  
  
    /**
     * Updates all three stroke colors at once; widths and the dash pattern keep their current
     * values.
     */
    public void setStrokeColors(@ColorInt int normalStroke, @ColorInt int pressedStroke, @ColorInt int unableStrokeColor) {  
        this.normalStrokeColor = normalStroke;  
        this.pressedStrokeColor = pressedStroke;  
        this.unableStrokeColor = unableStrokeColor;  
  
        refreshStrokes();  
    }  
  
    public void setNormalStrokeWidth(int width) {  
        this.normalStrokeWidth = width;  
        applyStroke(this.normalDrawable, this.normalStrokeColor, this.normalStrokeWidth);  
    }  
  

    public void setPressedStrokeWidth(int width) {  
        this.pressedStrokeWidth = width;  
        applyStroke(this.pressedDrawable, this.pressedStrokeColor, this.pressedStrokeWidth);  
    }  
  

    public void setUnableStrokeWidth(int width) {  
        this.unableStrokeWidth = width;  
        applyStroke(this.unableDrawable, this.unableStrokeColor, this.unableStrokeWidth);  
    }  
  

    public void setStrokeWidths(int normal, int pressed, int unable) {  
        this.normalStrokeWidth = normal;  
        this.pressedStrokeWidth = pressed;  
        this.unableStrokeWidth = unable;  
  
        refreshStrokes();  
    }  
  
    /**
     * The dash values apply to all three strokes; a dashWidth of 0 draws solid lines.
     */
    public void setDashPattern(float dashWidth, float dashGap) {  
        this.dashWidth = dashWidth;  
        this.dashGap = dashGap;  
  
        refreshStrokes();  
    }  
  
    private void refreshStrokes() {  
        applyStroke(this.normalDrawable, this.normalStrokeColor, this.normalStrokeWidth);  
        applyStroke(this.pressedDrawable, this.pressedStrokeColor, this.pressedStrokeWidth);  
        applyStroke(this.unableDrawable, this.unableStrokeColor, this.unableStrokeWidth);  
    }  
  
    /**
     * Every stroke shares dashWidth and dashGap; only color and width differ per state.
     */
    private void applyStroke(GradientDrawable drawable, int color, int width) {  
        drawable.setStroke(width, color, this.dashWidth, this.dashGap);  
    }  
  

    /**
     * Sets one radius for every corner of all three drawables; while round is true, the next
     * onMeasure overrides it.
     */
    public void setRadius(@FloatRange(from = 0.0D) float radius) {  
        this.radius = radius;  
        this.normalDrawable.setCornerRadius(this.radius);  
        this.pressedDrawable.setCornerRadius(this.radius);  
        this.unableDrawable.setCornerRadius(this.radius);  
    }  
  

    public void setRound(boolean round) {  
        this.round = round;  
      
        if (this.round) {
        	// Before the first measure the measured height is 0, so a call made that early gives
        	// square corners until onMeasure runs.
        	int height = getMeasuredHeight();
            setRadius(height / 2.0F);  
        }  
    }  
  
    /**
     * Takes per-corner radii in GradientDrawable's array form, 8 values as x and y pairs for
     * top-left, top-right, bottom-right and bottom-left. It leaves the radius field unchanged, and
     * while round is true the next measure replaces it with a uniform radius.
     */
    public void setRadius(float[] radius) {  
        this.normalDrawable.setCornerRadii(radius);  
        this.pressedDrawable.setCornerRadii(radius);  
        this.unableDrawable.setCornerRadii(radius);  
    }  
  
    /**
     * The parameter order is pressed, normal, unable, unlike setTextColors, which takes normal
     * first.
     */
    public void setBackgroundColors(@ColorInt int pressedBackgroundColor, @ColorInt int normalBackgroundColor, @ColorInt int unableBackgroundColor) {  
        this.pressedBackgroundColor = pressedBackgroundColor;  
        this.normalBackgroundColor = normalBackgroundColor;  
        this.unableBackgroundColor = unableBackgroundColor;  
        this.normalDrawable.setColor(this.normalBackgroundColor);  
        this.pressedDrawable.setColor(this.pressedBackgroundColor);  
        this.unableDrawable.setColor(this.unableBackgroundColor);  
    }  
  

    public void setNormalBackgroundColor(@ColorInt int normalBackgroundColor) {  
        this.normalBackgroundColor = normalBackgroundColor;  
        this.normalDrawable.setColor(this.normalBackgroundColor);  
    }  
  

    public void setPressedBackgroundColor(@ColorInt int pressedBackgroundColor) {  
        this.pressedBackgroundColor = pressedBackgroundColor;  
        this.pressedDrawable.setColor(this.pressedBackgroundColor);  
    }  
  

    public void setUnableBackgroundColor(@ColorInt int unableBackgroundColor) {  
        this.unableBackgroundColor = unableBackgroundColor;  
        this.unableDrawable.setColor(this.unableBackgroundColor);  
    }  
  
    /**
     * Only the enter fade is updated; the exit fade keeps the duration read in setup.
     */
    public void setAnimationDuration(@IntRange(from = 0L) int duration) {  
        this.animationDuration = duration;  
        this.stateBackground.setEnterFadeDuration(this.animationDuration);  
    }  
  
    private void updateTextColors() {  
        // One color per entry of stateSets: pressed, focused, enabled, disabled
        int[] colors = { this.pressedTextColor, this.pressedTextColor, this.normalTextColor, this.unableTextColor };  
        // Colors pair with stateSets by index, and ColorStateList picks the first matching set, so
        // an enabled pressed view gets pressedTextColor.
        this.textColors = new ColorStateList(this.stateSets, colors);  
    }  
  
    public void setTextColors(@ColorInt int normalColor, @ColorInt int pressedColor, @ColorInt int unableColor) {  
        this.normalTextColor = normalColor;  
        this.pressedTextColor = pressedColor;  
        this.unableTextColor = unableColor;  
        updateTextColors();  
    }  
  
    public void setNormalTextColor(@ColorInt int normalColor) {  
        this.normalTextColor = normalColor;  
        updateTextColors();  
    }  
  
    public void setPressedTextColor(@ColorInt int pressedColor) {  
        this.pressedTextColor = pressedColor;  
        updateTextColors();  
    }  
  
    public void setUnableTextColor(@ColorInt int unableColor) {  
        this.unableTextColor = unableColor;  
        updateTextColors();  
    }  
}
