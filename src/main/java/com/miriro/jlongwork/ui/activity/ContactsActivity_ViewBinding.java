/*
 * Binds ContactsActivity's four view fields to the views with matching ids under the given root.
 * The root is the decor view when only the activity is passed. No click listeners are wired, so
 * unbind only nulls the fields and the target reference, and calling it twice throws
 * IllegalStateException.
 */
package com.miriro.jlongwork.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.ClearEditText;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.SideBar;

public class ContactsActivity_ViewBinding implements Unbinder {
  private ContactsActivity target;

  public ContactsActivity_ViewBinding(ContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactsActivity_ViewBinding(ContactsActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing under the root or the view is not of the given class.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'rvContacts'", MyRecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvContacts = null;
    target.sideBar = null;
    target.dialog = null;
  }
}
