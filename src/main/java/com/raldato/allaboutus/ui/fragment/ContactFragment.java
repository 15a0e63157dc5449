package com.raldato.allaboutus.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.raldato.allaboutus.R;

/**
 * A message to the maker, sent as an e-mail.
 */
public class ContactFragment extends AbstractFragment {

    public ContactFragment() {
        super(R.layout.fragment_contact, R.string.contact_title, 0);
    }

    @Override
    protected void initViews(View view) {
        final EditText messageEditText = (EditText) view.findViewById(R.id.contact_edittext_message);
        view.findViewById(R.id.contact_button_send).setOnClickListener(v -> {
            String message = messageEditText.getText().toString().trim();
            if (message.isEmpty()) {
                Toast.makeText(getActivity(), R.string.contact_empty_message, Toast.LENGTH_SHORT).show();
            } else {
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_email)))
                        .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                        .putExtra(Intent.EXTRA_TEXT, message));
            }
        });
    }
}
