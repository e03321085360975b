/*
 * Wires ForgotPasswordActivity's views. The constructor looks up the send button and email field
 * in the given view tree, stores them on the target and attaches a debounced click listener that
 * calls onSendButtonClick. unbind clears those fields and detaches the listener so the activity no
 * longer reaches the views.
 */
package com.quatelio.app.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelio.app.R;

public class ForgotPasswordActivity_ViewBinding<T extends ForgotPasswordActivity> extends BaseActivity_ViewBinding<T> {
  private View sendButtonView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws when the id is absent, naming the field and method from this
    // description text.
    view = Utils.findRequiredView(source, R.id.sendButton, "field 'sendButton' and method 'onSendButtonClick'");
    target.sendButton = Utils.castView(view, R.id.sendButton, "field 'sendButton'", Button.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendButtonClick();
      }
    });
    target.emailED = Utils.findRequiredViewAsType(source, R.id.emailED, "field 'emailED'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.sendButton = null;
    target.emailED = null;

    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
