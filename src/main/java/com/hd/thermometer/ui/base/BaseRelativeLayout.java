/*
 * Base compound view. Every constructor inflates the subclass layout into this RelativeLayout,
 * binds ButterKnife views, then calls init with the attributes, which are null for the code-only
 * constructor.
 */
package com.hd.thermometer.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public abstract class BaseRelativeLayout extends RelativeLayout {

    public BaseRelativeLayout(Context context) {
        super(context);
        setup(context, null);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context, attrs);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup(context, attrs);
    }

    private void setup(Context context, AttributeSet attrs) {
        // Inflated with this view as root and attached, so the layout's children become direct
        // children here.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        ButterKnife.bind(this);
        // This runs inside the base constructor, before the subclass's constructor body and field
        // initialisers, so init and getLayoutId cannot rely on subclass fields.
        init(context, attrs);
    }
    protected abstract int getLayoutId();

    protected abstract void init(Context context, AttributeSet attrs);

}
