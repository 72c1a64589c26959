/*
 * Shows a bottom compose dialog with a span-aware text field, topic and mention buttons and an
 * optional photo strip. It returns the content and chosen photo paths through
 * OnPostSubmitListener. Typing "@" or "#", or tapping the mention or topic button, starts
 * TopicSearchActivity for a result, and the photo button or the add tile starts
 * MultiPhotoActivity. The host activity must forward its results to handleActivityResult, which
 * inserts the picked topic or user as a highlighted span or replaces the photo list. cursorPos
 * carries the trigger position from the text watcher to that handler.
 */
package com.brireno.drfun.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brireno.drfun.MultiPhotoActivity;
import com.brireno.drfun.TopicSearchActivity;
import com.brireno.drfun.adapter.ContentMultiPhotoAdapter;
import com.brireno.drfun.adapter.MultiPicAdapter;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.ui.FaceRelativeLayout;
import com.brireno.drfun.ui.SpanEditText;
import com.brireno.drfun.utils.EmojiManager;
import com.brireno.drfun.utils.KeyboardUtils;
import com.brireno.drfun.utils.UrlUtils;
import com.brireno.util.DeviceHelper;
import com.brireno.drfun.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PostEditDialog extends BaseDialog {
    private Button submitBtn;
    private LinearLayout photoLayout;
    private RecyclerView picRecycler;
    private MultiPicAdapter picAdapter;
    private SpanEditText editText;
    private LinearLayout topicLayout;
    private LinearLayout mentionLayout;
    /**
     * Applied only in onCreate, so setHint must be called before the dialog is first shown.
     */
    private String hint;
    private String text;
    private OnPostSubmitListener listener;
    /**
     * Null until the photo picker returns a result. It is passed to the submit listener as is.
     */
    private ArrayList<String> selectedPhotos;
    /**
     * Only dims and disables the photo button. The adapter's add tile still calls openPhotoPicker.
     */
    private boolean photoEnabled = false;
    /**
     * Index of the "@" or "#" that opened the search. handleActivityResult deletes the character
     * at this index. It is -1 when a button opened the search, and then nothing is deleted.
     */
    private int cursorPos = 0;

    public interface OnPostSubmitListener {
        void onPostSubmit(String str, List<String> list);
    }

    public PostEditDialog(@NonNull Context context) {
        this(context, false);
    }

    public PostEditDialog(@NonNull Context context, boolean photoEnabled) {
        super(context, R.style.BottomDialog);
        this.photoEnabled = photoEnabled;
    }

    /**
     * Request code 122 is matched in handleActivityResult. The current selection is passed in as
     * history, and the context must be an Activity for the cast to succeed.
     */
    private void openPhotoPicker() {
        Intent intent = new Intent(this.context, MultiPhotoActivity.class);
        intent.putStringArrayListExtra("history_select_photos", this.selectedPhotos);
        ((Activity) this.context).startActivityForResult(intent, 122);
    }

    /**
     * Converts the field's spans to their text form, then replaces emoji with their codes, giving
     * the string that is submitted.
     */
    private String getContent() {
        String content = UrlUtils.getSpanText(this.context, this.editText);
        EmojiManager emojiManager = EmojiManager.getInstance(this.context);
        return emojiManager.replaceEmojiTextWithCodes(content);
    }

    /**
     * search_type 3 asks for users (mention) and 2 for topics. Request code 2000 is matched in
     * handleActivityResult, and nothing opens when the context is not an Activity.
     */
    private void openSearch(boolean forMention) {
        if (this.context instanceof Activity) {
            Intent intent = new Intent(this.context, TopicSearchActivity.class);
            if (forMention) {
                intent.putExtra("search_type", 3);
            } else {
                intent.putExtra("search_type", 2);
            }
            ((Activity) this.context).startActivityForResult(intent, 2000);
        }
    }

    /**
     * Empty content is ignored and the dialog stays open; otherwise the listener, if any, gets the
     * content and photos before the dialog closes.
     */
    private void onSubmitClick(View v) {
        String content = getContent();
        if (content.length() == 0) {
            return;
        }
        OnPostSubmitListener onPostSubmitListener = this.listener;
        if (onPostSubmitListener != null) {
            onPostSubmitListener.onPostSubmit(content, this.selectedPhotos);
        }
        dismiss();
    }

    private void onTopicClick(View v) {
        // -1 tells handleActivityResult that no trigger character was typed, so none is deleted.
        this.cursorPos = -1;
        openSearch(false);
    }

    private void onMentionClick(View v) {
        this.cursorPos = -1;
        openSearch(true);
    }

    private void onPhotoClick(View v) {
        openPhotoPicker();
    }

    private void showKeyboard() {
        KeyboardUtils.showKeyboard(this.editText);
    }

    /**
     * The strip is hidden when the list is empty, for example after the last photo is removed
     * through its close button.
     */
    private void refreshPhotos() {
        this.picAdapter.setPaths(this.selectedPhotos);
        if (this.selectedPhotos.size() > 0) {
            this.picRecycler.setVisibility(View.VISIBLE);
        } else {
            this.picRecycler.setVisibility(View.GONE);
        }
    }

    @Override // android.app.Dialog, android.content.DialogInterface
    public void dismiss() {
        // Focusability is removed before the keyboard is hidden, and show restores it, so each
        // show starts with the field focusable again.
        this.editText.setFocusable(false);
        this.editText.setFocusableInTouchMode(false);
        KeyboardUtils.hideKeyboard(this.editText);
        super.dismiss();
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A default ColorDrawable has color 0, which makes the window background transparent so
        // only the inflated layout is visible.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable());
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_comment, null, false);
        FaceRelativeLayout faceRelativeLayout = (FaceRelativeLayout) contentView.findViewById(R.id.face_relative_layout);
        this.picRecycler = (RecyclerView) contentView.findViewById(R.id.pic_recycler);
        this.editText = (SpanEditText) contentView.findViewById(R.id.editText);
        this.submitBtn = (Button) contentView.findViewById(R.id.submit_btn);
        this.topicLayout = (LinearLayout) contentView.findViewById(R.id.topic_layout);
        this.photoLayout = (LinearLayout) contentView.findViewById(R.id.photo_layout);
        LinearLayout faceLayout = (LinearLayout) contentView.findViewById(R.id.face_layout);
        this.mentionLayout = (LinearLayout) contentView.findViewById(R.id.mention_layout);
        LinearLayout keyboardLayout = (LinearLayout) contentView.findViewById(R.id.keyboard_layout);
        // hint and text are read once here; changing them later has no effect on an already
        // created dialog.
        String str = this.hint;
        if (str != null) {
            this.editText.setHint(str);
        }
        String initialText = this.text;
        if (initialText != null) {
            this.editText.setText(initialText);
        }
        if (!this.photoEnabled) {
            this.photoLayout.setAlpha(0.3f);
            this.photoLayout.setEnabled(false);
        } else {
            this.photoLayout.setAlpha(1.0f);
            this.photoLayout.setEnabled(true);
        }
        setContentView(contentView);
        matchScreenSize();
        this.picRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each side gets a quarter of 3 dp, using integer division. On a device where 3 dp
                // is 9 px, that is 2 px. The first child has no left offset, the child at
                // childCount - 2 has no right offset, and all others get 2 px on both sides.
                int padding = DeviceHelper.dpToPx(PostEditDialog.this.context, 3.0f);
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.right = padding / 4;
                    outRect.left = 0;
                    return;
                }
                if (parent.getChildAdapterPosition(view) == parent.getChildCount() - 2) {
                    outRect.right = 0;
                    outRect.left = padding / 4;
                    return;
                }
                outRect.left = outRect.right = padding / 4;
            }
        });
        // The adapter starts with an empty path list; refreshPhotos later fills it from
        // selectedPhotos.
        this.picAdapter = new MultiPicAdapter((Activity) this.context, new ArrayList<>(), true);
        this.picAdapter.setItemListener(new ContentMultiPhotoAdapter.OnPhotoActionListener() {
            @Override // com.brireno.drfun.adapter.ContentMultiPhotoAdapter.OnPhotoActionListener
            public void onAddClick() {
                PostEditDialog.this.openPhotoPicker();
            }

            @Override // com.brireno.drfun.adapter.ContentMultiPhotoAdapter.OnPhotoActionListener
            public void onCloseClick(String path) {
                // Nothing to remove before the picker has returned a list.
                if (PostEditDialog.this.selectedPhotos != null) {
                    PostEditDialog.this.selectedPhotos.remove(path);
                    PostEditDialog.this.refreshPhotos();
                }
            }
        });
        this.picRecycler.setAdapter(this.picAdapter);
        // The watcher field is initialized during construction, so it is non-null by the time
        // onCreate runs.
        this.editText.addTextChangedListener(this.textWatcher);
        this.editText.requestFocus();
        this.submitBtn.setOnClickListener(v -> onSubmitClick(v));
        this.topicLayout.setOnClickListener(v -> onTopicClick(v));
        this.mentionLayout.setOnClickListener(v -> onMentionClick(v));
        this.photoLayout.setOnClickListener(v -> onPhotoClick(v));
    }

    @Override // android.app.Dialog
    public void show() {
        super.show();
        // Undoes the focus removal done in dismiss. The keyboard request is posted 50 ms later,
        // after super.show has put the window on screen.
        this.editText.setFocusable(true);
        this.editText.setFocusableInTouchMode(true);
        this.editText.requestFocus();
        this.editText.postDelayed(() -> showKeyboard(), 50L);
    }

    /**
     * A resultCode of -1 is Activity.RESULT_OK; cancelled searches and pickers leave the dialog
     * unchanged.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2000 && resultCode == -1) {
            // Remove the "@" or "#" that opened the search before inserting the picked span
            if (this.cursorPos >= 0 && this.editText.getText().toString().length() > 0) {
                this.editText.getText().delete(this.cursorPos, this.cursorPos + 1);
            }
            // A topic and a user are checked independently, so a result carrying both would append
            // both spans.
            Serializable topicSerializable = data.getSerializableExtra("topic");
            if (topicSerializable != null) {
                Topic topic = (Topic) topicSerializable;
                // The span shows "#name " and stores the topic id as a string; getSpanText later
                // uses the spans when building the content.
                this.editText.appendSpan("#" + topic.name + " ", "" + topic.tid, this.context.getResources().getColor(R.color.span_highlight));
            }
            Serializable userSerializable = data.getSerializableExtra("user_info");
            if (userSerializable != null) {
                UserInfo userInfo = (UserInfo) userSerializable;
                this.editText.appendSpan("@" + userInfo.nickName + " ", "" + userInfo.uidStr, this.context.getResources().getColor(R.color.span_highlight));
            }
        }
        if (requestCode == 122 && resultCode == -1) {
            // The returned list replaces the previous selection rather than being merged with it.
            this.selectedPhotos = data.getStringArrayListExtra("key_image_list");
            refreshPhotos();
        }
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setListener(OnPostSubmitListener listener) {
        this.listener = listener;
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override // android.text.TextWatcher
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override // android.text.TextWatcher
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                // s.subSequence(start, start + count) is the text just inserted, so only a single
                // inserted "@" or "#" triggers a search. For example, typing "@" at index 5 sets
                // cursorPos to 5, while pasting "@x" does not trigger.
                if (s.subSequence(start, count + start).toString().equals("@")) {
                    PostEditDialog.this.cursorPos = start;
                    PostEditDialog.this.openSearch(true);
                } else if (s.subSequence(start, count + start).toString().equals("#")) {
                    PostEditDialog.this.cursorPos = start;
                    PostEditDialog.this.openSearch(false);
                }
                // Any non-empty text enables submit at full opacity; clearing the field disables
                // it and dims it to half.
                PostEditDialog.this.submitBtn.setEnabled(true);
                PostEditDialog.this.submitBtn.setAlpha(1.0f);
                return;
            }
            PostEditDialog.this.submitBtn.setEnabled(false);
            PostEditDialog.this.submitBtn.setAlpha(0.5f);
        }

        @Override // android.text.TextWatcher
        public void afterTextChanged(Editable s) {
        }
    };
}
