/*
 * Wires the views of the association sign-up screen into the fields of an
 * AssociationSettledActivity and sends clicks on six of them to its onClick. bind looks up each
 * view by resource id through the ButterKnife Finder, casts it to the field's declared type and
 * stores it. Views that also take clicks get a DebouncingOnClickListener that forwards to
 * target.onClick. unbind clears the same thirteen fields. bind must run after the activity's
 * layout is inflated, and unbind pairs with it.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;

public class AssociationSettledActivity$$ViewBinder<T extends AssociationSettledActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the Finder searches for views. The text passed with each id names the
     * field or method that needs the view, and it is used in the exception findRequiredView throws
     * when the id is missing from the layout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener below attaches to the view found
        // just before it.
        View view;
        view = finder.findRequiredView(source, R.id.title_tevi, "field 'txviTitle'");
        // castView converts the found view to the field's type, such as TextView here. It fails
        // with the same field description if the layout uses an incompatible view class.
        target.txviTitle = finder.castView(view, R.id.title_tevi, "field 'txviTitle'");
        view = finder.findRequiredView(source, R.id.edit_assocsettledactivity_assocname, "field 'editAssocsettledactivityAssocname'");
        target.editAssocsettledactivityAssocname = finder.castView(view, R.id.edit_assocsettledactivity_assocname, "field 'editAssocsettledactivityAssocname'");
        view = finder.findRequiredView(source, R.id.edit_assocsettledactivity_assocnum, "field 'editAssocsettledactivityAssocnum'");
        target.editAssocsettledactivityAssocnum = finder.castView(view, R.id.edit_assocsettledactivity_assocnum, "field 'editAssocsettledactivityAssocnum'");
        view = finder.findRequiredView(source, R.id.edit_assocsettledactivity_assocdis, "field 'editAssocsettledactivityAssocdis'");
        target.editAssocsettledactivityAssocdis = finder.castView(view, R.id.edit_assocsettledactivity_assocdis, "field 'editAssocsettledactivityAssocdis'");
        view = finder.findRequiredView(source, R.id.edit_assocsettledactivity_username, "field 'editAssocsettledactivityUsername'");
        target.editAssocsettledactivityUsername = finder.castView(view, R.id.edit_assocsettledactivity_username, "field 'editAssocsettledactivityUsername'");
        // This view is both stored in a field and given a click listener, as its description says.
        view = finder.findRequiredView(source, R.id.edit_assocsettledactivity_assocxz, "field 'editAssocsettledactivityAssocxz' and method 'onClick'");
        target.editAssocsettledactivityAssocxz = finder.castView(view, R.id.edit_assocsettledactivity_assocxz, "field 'editAssocsettledactivityAssocxz'");
        // DebouncingOnClickListener uses one enabled flag shared by all such listeners. A click is
        // dropped if any debounced view was clicked and the flag has not yet been re-enabled by
        // the runnable posted after that click.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        // The clicked view is passed on unchanged, because onClick picks its
                        // action by the view's id.
                        target.onClick(clickedView);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.edit_assocsettledactivity_card, "field 'editAssocsettledactivityCard'");
        target.editAssocsettledactivityCard = finder.castView(view, R.id.edit_assocsettledactivity_card, "field 'editAssocsettledactivityCard'");
        view = finder.findRequiredView(source, R.id.edit_assocsettledactivity_assocphone, "field 'editAssocsettledactivityAssocphone'");
        target.editAssocsettledactivityAssocphone = finder.castView(view, R.id.edit_assocsettledactivity_assocphone, "field 'editAssocsettledactivityAssocphone'");
        view = finder.findRequiredView(source, R.id.edit_assocsettledactivity_assocemail, "field 'editAssocsettledactivityAssocemail'");
        target.editAssocsettledactivityAssocemail = finder.castView(view, R.id.edit_assocsettledactivity_assocemail, "field 'editAssocsettledactivityAssocemail'");
        view = finder.findRequiredView(source, R.id.imgvi_assocsettledactivity_photo, "field 'imgviAssocsettledactivityPhoto' and method 'onClick'");
        target.imgviAssocsettledactivityPhoto = finder.castView(view, R.id.imgvi_assocsettledactivity_photo, "field 'imgviAssocsettledactivityPhoto'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                }
        );
        // The photo upload area is a LinearLayout, so the generic cast returns that type.
        view = finder.findRequiredView(source, R.id.view_assocsettledactivity_mtzp_update, "field 'viewAssocsettledactivityMtzpUpdate' and method 'onClick'");
        target.viewAssocsettledactivityMtzpUpdate = finder.castView(view, R.id.view_assocsettledactivity_mtzp_update, "field 'viewAssocsettledactivityMtzpUpdate'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.btn_assocsettled_submit, "field 'btnAssocsettledSubmit' and method 'onClick'");
        target.btnAssocsettledSubmit = finder.castView(view, R.id.btn_assocsettled_submit, "field 'btnAssocsettledSubmit'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                }
        );
        // The error layout takes clicks too, although the activity's onClick switch has no case
        // for its id, so these clicks do nothing there.
        view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onClick'");
        target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                }
        );
        // The back image has no field, only a listener, so no castView call or unbind entry exists
        // for it.
        view = finder.findRequiredView(source, R.id.imgvi_back, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                }
        );
    }

    /**
     * Nulls every field set in bind so the activity stops referencing the views. The click
     * listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.txviTitle = null;
        target.editAssocsettledactivityAssocname = null;
        target.editAssocsettledactivityAssocnum = null;
        target.editAssocsettledactivityAssocdis = null;
        target.editAssocsettledactivityUsername = null;
        target.editAssocsettledactivityAssocxz = null;
        target.editAssocsettledactivityCard = null;
        target.editAssocsettledactivityAssocphone = null;
        target.editAssocsettledactivityAssocemail = null;
        target.imgviAssocsettledactivityPhoto = null;
        target.viewAssocsettledactivityMtzpUpdate = null;
        target.btnAssocsettledSubmit = null;
        target.errorLayout = null;
    }
}
