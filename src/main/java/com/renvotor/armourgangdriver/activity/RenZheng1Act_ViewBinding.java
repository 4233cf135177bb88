/*
 * Binds the RenZheng1Act layout to the activity. The constructor finds each required view in the
 * source view and assigns it to the matching field. It gives the three photo views, the back
 * button and the submit button a DebouncingOnClickListener that forwards to RenZheng1Act.onClick.
 * unbind undoes all of this and may run only once.
 */
package com.renvotor.armourgangdriver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvotor.armourgangdriver.R;

/**
 * 认证1
 */
public class RenZheng1Act_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private RenZheng1Act target;

    /**
     * Views kept only so unbind can detach their click listeners.
     */
    private View view7f0900d7;
    private View view7f0900d8;
    private View view7f0900d9;
    private View view7f090136;
    private View view7f0902ab;

    @UiThread
    public RenZheng1Act_ViewBinding(RenZheng1Act target) {
        // The window's decor view serves as the root searched for every view id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RenZheng1Act_ViewBinding(final RenZheng1Act target, View source) {
        this.target = target;

        View view;
        // Required lookups: each view must exist in the layout with the stated type before the
        // activity can use it.
        target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
        target.edit_real_name = Utils.findRequiredViewAsType(source, R.id.edit_real_name, "field 'edit_real_name'", EditText.class);
        target.edit_id_card = Utils.findRequiredViewAsType(source, R.id.edit_id_card, "field 'edit_id_card'", EditText.class);
        target.edit_call_name = Utils.findRequiredViewAsType(source, R.id.edit_call_name, "field 'edit_call_name'", EditText.class);
        target.edit_call_phone = Utils.findRequiredViewAsType(source, R.id.edit_call_phone, "field 'edit_call_phone'", EditText.class);
        // The photo views are both stored in fields and wired to onClick, hence the combined
        // description.
        view = Utils.findRequiredView(source, R.id.img_id_card1, "field 'img_id_card1' and method 'onClick'");
        target.img_id_card1 = Utils.castView(view, R.id.img_id_card1, "field 'img_id_card1'", ImageView.class);
        view7f0900d7 = view;
        // DebouncingOnClickListener drops a second click that comes before the first has been
        // dispatched, so a double tap does not open two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_id_card2, "field 'img_id_card2' and method 'onClick'");
        target.img_id_card2 = Utils.castView(view, R.id.img_id_card2, "field 'img_id_card2'", ImageView.class);
        view7f0900d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_id_card3, "field 'img_id_card3' and method 'onClick'");
        target.img_id_card3 = Utils.castView(view, R.id.img_id_card3, "field 'img_id_card3'", ImageView.class);
        view7f0900d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back and submit views get only a click listener; the activity has no field for them.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        view7f090136 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rz, "method 'onClick'");
        view7f0902ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RenZheng1Act target = this.target;
        // A second unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity drop its references to the views.
        target.sameTopTitle = null;
        target.edit_real_name = null;
        target.edit_id_card = null;
        target.edit_call_name = null;
        target.edit_call_phone = null;
        target.img_id_card1 = null;
        target.img_id_card2 = null;
        target.img_id_card3 = null;

        // Detaching each listener removes the views' references back to the activity.
        view7f0900d7.setOnClickListener(null);
        view7f0900d7 = null;
        view7f0900d8.setOnClickListener(null);
        view7f0900d8 = null;
        view7f0900d9.setOnClickListener(null);
        view7f0900d9 = null;
        view7f090136.setOnClickListener(null);
        view7f090136 = null;
        view7f0902ab.setOnClickListener(null);
        view7f0902ab = null;
    }
}
