/*
 * Compares the trimmed input with a string from StringDecoder.decode. A match dismisses the dialog
 * and runs onPassed; otherwise an error text from the same decoder is set on the input field.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;

/**
 * Asks for the debug password before the debug panel opens.
 */
public class PasswordDialog extends Dialog {

    private final Runnable onPassed;

    public PasswordDialog(Activity activity, Runnable onPassed) {
        super(activity);
        this.onPassed = onPassed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_password);
        EditText input = findViewById(R.id.password_input);
        findViewById(R.id.password_confirm).setOnClickListener(v -> {
            // Decoded on every tap rather than stored in a field.
            String expected = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Only the input is trimmed, so typing the expected text with surrounding spaces still
            // matches.
            if (expected.equals(input.getText().toString().trim())) {
                dismiss();
                if (onPassed != null) {
                    onPassed.run();
                }
            } else {
                // The dialog stays open after a mismatch, so the user can try again.
                input.setError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }
}
