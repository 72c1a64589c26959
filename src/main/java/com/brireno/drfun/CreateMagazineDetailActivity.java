/*
 * Edits a single magazine name or description, chosen by the "type" extra ("name" or "des"), and
 * returns the trimmed text to the caller as a RESULT_OK result with "type" and "str". onCreate
 * reads the extras and sets compatMode from the SDK version, then initViews shows the matching
 * EditText, sets maxLength and prefills it with "str". When compatMode is false, the TextWatcher
 * trims input as it is typed, so that countLength never exceeds maxLength. When compatMode is
 * true, the watcher is not attached and the limit is checked only when confirm is pressed. The
 * network callbacks do nothing.
 */
package com.brireno.drfun;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brireno.NetworkRequestBaseActivity;
import com.brireno.net.Response;
import com.brireno.net.ServerConfig;

public class CreateMagazineDetailActivity extends NetworkRequestBaseActivity<Void> implements View.OnClickListener {

    private View            backView;
    private View            confirmView;
    private EditText        inputEditText;
    private TextView        saveTextView;
    private TextView        tipTextView;

    /**
     * Read from the "type" extra in onCreate. initViews and onClick call equals on it, so a
     * missing extra throws there.
     */
    private String          type;
    private String          content;

    /**
     * Static, so it is shared by every instance. initViews overwrites it with 10 for a name or 50
     * for a description, counted in countLength units.
     */
    private static int      maxLength        = 10;

    /**
     * True only on SDK 11 and below. It turns off live trimming and turns on the length check at
     * confirm instead.
     */
    private boolean         compatMode       = false;

    private TextWatcher     textWatcher      = new TextWatcher()
                                             {
                                                 // Cursor range captured at the start of
                                                 // afterTextChanged and moved back as characters are
                                                 // deleted, so the cursor can be restored afterwards.
                                                 private int selectionStart;
                                                 private int selectionEnd;

                                                 public void afterTextChanged(Editable s)
                                                 {
                                                     selectionStart = inputEditText.getSelectionStart();
                                                     selectionEnd = inputEditText.getSelectionEnd();

                                                     // Removes itself before it edits s and calls
                                                     // setText, so those changes do not re-enter
                                                     // afterTextChanged. It is added again at the end.
                                                     inputEditText.removeTextChangedListener(textWatcher);

                                                     // trim characters before the cursor until the text fits
                                                     while (countLength(s.toString()) > maxLength)
                                                     {
                                                         // Removes the character just before the cursor, then
                                                         // moves the cursor back with it.
                                                         // With no character before the cursor, the last
                                                         // character is removed instead.
                                                         if (selectionStart > 0)
                                                         {
                                                             // Example with maxLength 10: ten non-ASCII
                                                             // characters plus a typed "ab" count 11. Deleting
                                                             // "b" leaves 10.5, which rounds to 11 and is still
                                                             // too long. Deleting "a" leaves 10, and the loop
                                                             // stops. If text is selected, the selected range is
                                                             // removed along with it.
                                                             s.delete(selectionStart - 1, selectionEnd);
                                                             selectionStart--;
                                                             selectionEnd--;
                                                         }
                                                         else
                                                         {
                                                             // Each pass removes at least one character, so the
                                                             // loop ends once the text fits.
                                                             s.delete(s.length() - 1, s.length());
                                                         }
                                                     }

                                                     // setText moves the cursor, so setSelection puts it
                                                     // back where the deletions left it.
                                                     inputEditText.setText(s);
                                                     inputEditText.setSelection(selectionStart);

                                                     inputEditText.addTextChangedListener(textWatcher);
                                                 }

                                                 public void beforeTextChanged(CharSequence s, int start, int count, int after)
                                                 {
                                                 }

                                                 public void onTextChanged(CharSequence s, int start, int before, int count)
                                                 {
                                                 }
                                             };

    // ASCII characters count as half a character, all others as one
    private long countLength(CharSequence input)
    {
        // Example: "ab" plus one non-ASCII character gives 0.5 + 0.5 + 1 = 2. A lone "a" gives
        // 0.5, which Math.round turns into 1. Character values 0 and 127 count as full characters.
        double mLen = 0;
        for (int i = 0; i < input.length(); i++)
        {
            char tmp = input.charAt(i);
            if (tmp > 0 && tmp < 127)
            {
                mLen += 0.5;
            }
            else
            {
                mLen++;
            }
        }
        return Math.round(mLen);
    }

    @Override
    public ServerConfig getServerConfig()
    {
        return null;
    }

    @Override
    public void onResponseSucceed(Response<Void> response)
    {
    }

    @Override
    public void onLoading(long count, long current)
    {
    }

    @Override
    public void afterResponseEnd()
    {
    }

    @Override
    public void onClick(View view)
    {
        if (view == backView)
        {
            finish();
        }
        else if (view == this.confirmView)
        {
            // Stays empty when type is neither "name" nor "des", and that empty string is still
            // returned as "str".
            String option = "";
            if (type.equals("name"))
            {
                // Trims before checking, so text made only of spaces counts as empty and is
                // rejected.
                if (this.inputEditText.getText().toString().trim().equals(""))
                {
                    Toast.makeText(this, getResources().getString(R.string.magazine_name_can_not_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (compatMode)
                {
                    // Only compatMode needs this check, because without the watcher the text can
                    // exceed maxLength.
                    if (countLength(inputEditText.getText().toString().trim()) > maxLength)
                    {
                        Toast.makeText(CreateMagazineDetailActivity.this, getResources().getString(R.string.magazine_name_more_than_5_words), Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    option = this.inputEditText.getText().toString().trim();
                }
                else
                {
                    option = this.inputEditText.getText().toString().trim();
                }
            }
            else if (type.equals("des"))
            {
                if (this.inputEditText.getText().toString().trim().equals(""))
                {
                    Toast.makeText(this, getResources().getString(R.string.magazine_des_can_not_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (compatMode)
                {
                    if (countLength(inputEditText.getText().toString().trim()) > maxLength)
                    {
                        Toast.makeText(CreateMagazineDetailActivity.this, getResources().getString(R.string.magazine_des_words_more_than_25_words), Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    option = this.inputEditText.getText().toString().trim();
                }
                else
                {
                    option = this.inputEditText.getText().toString().trim();
                }
            }
            // Reuses the launching intent. putExtras merges the bundle into it, so the "type" and
            // "str" values here replace the ones the activity was started with.
            Intent i = getIntent();
            Bundle b = new Bundle();
            b.putString("type", type);
            b.putString("str", option);
            i.putExtras(b);
            CreateMagazineDetailActivity.this.setResult(RESULT_OK, i);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The theme is set before super.onCreate and setContentView, so it is in effect when the
        // layout is inflated.
        this.setTheme(com.actionbarsherlock.R.style.Theme_Sherlock);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_magazine_detail);
        getSupportActionBar().hide();

        // Both extras are read before initViews, which depends on type and prefills from content.
        type = getIntent().getStringExtra("type");
        content = getIntent().getStringExtra("str");

        // API levels above 11 use the live TextWatcher. Level 11 and below fall back to checking
        // at confirm.
        if (Build.VERSION.SDK_INT > 11)
        {
            compatMode = false;
        }
        else
        {
            compatMode = true;
        }

        initViews();
    }

    private void initViews()
    {
        backView = findViewById(R.id.topbar_left_btn);
        confirmView = findViewById(R.id.topbar_right_btn);
        saveTextView = (TextView) findViewById(R.id.topbar_right_btn_tv);
        saveTextView.setTextColor(getResources().getColor(R.color.text_orange));
        tipTextView = (TextView) findViewById(R.id.tip);
        backView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        if (type.equals("name"))
        {
            inputEditText = (EditText) findViewById(R.id.name_edittext);
            inputEditText.setVisibility(View.VISIBLE);
            // Set before setText, because the watcher is already attached and trims the prefilled
            // content to this limit.
            maxLength = 10;
            if (!compatMode)
            {
                // The watcher is attached before setText, so prefilled text longer than the limit
                // is cut the moment it is shown.
                inputEditText.addTextChangedListener(textWatcher);
            }
            inputEditText.setText(content);
            // Expects the "str" extra to be present and places the cursor at the end of the text.
            inputEditText.setSelection(inputEditText.getText().length());
            tipTextView.setText(getResources().getString(R.string.magazine_name_character_length_limit));
        }
        else if (type.equals("des"))
        {
            inputEditText = (EditText) findViewById(R.id.des_edittext);
            inputEditText.setVisibility(View.VISIBLE);

            // A description allows 50 units, so 50 non-ASCII characters or 100 ASCII ones.
            maxLength = 50;
            if (!compatMode)
            {
                inputEditText.addTextChangedListener(textWatcher);
            }
            inputEditText.setText(content);
            inputEditText.setSelection(inputEditText.getText().length());
            tipTextView.setText(getResources().getString(R.string.magazine_des_character_length_limit));
        }
    }
}
