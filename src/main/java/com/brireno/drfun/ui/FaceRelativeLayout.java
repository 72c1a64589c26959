/*
 * Builds an emoji keyboard panel under a text input. After inflation it loads the emoji pages and
 * wraps each page in a grid inside a ViewPager, with a blank page at each end, and adds a matching
 * row of page dots. Tapping a grid item inserts an emoji span at the cursor, or, for the delete
 * key, erases text; an optional listener is told of both. The emoji button switches between the
 * panel and the soft keyboard. The pager, the dots and currentPage share one indexing: pager item
 * i is dot i and adapter i - 1.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brireno.drfun.R;
import com.brireno.drfun.adapter.EmojiGridAdapter;
import com.brireno.drfun.data.ChatEmoji;
import com.brireno.drfun.data.EmojiType;
import com.brireno.drfun.utils.EmojiManager;
import com.brireno.util.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the item-click listener of every emoji grid and as the click listener of the emoji
 * button and the edit text.
 */
public class FaceRelativeLayout extends RelativeLayout implements AdapterView.OnItemClickListener, OnClickListener {

    /**
     * Context passed to the constructor; used to create views, to reach the emoji manager and to
     * get system services.
     */
    private Context context;
    private ViewPager viewPager;
    /**
     * Holds a blank view, then one GridView per emoji page, then another blank view, in that
     * order; the pager and the dots are both built from it.
     */
    private ArrayList<View> pageViews;
    private View panelView;
    private EditText editText;
    /**
     * Index into emojiAdapters of the grid on screen, one less than the pager position because
     * pager item 0 is blank.
     */
    private int currentPage = 0;
    private LinearLayout dotsLayout;
    /**
     * One dot per entry of pageViews; the first and last dots stay hidden.
     */
    private ArrayList<ImageView> dotViews;
    private List<EmojiGridAdapter> emojiAdapters;
    private OnCorpusSelectedListener corpusListener;
    /**
     * Panel height in pixels, set to 200dp in init before findViews applies it to the panel.
     */
    private int panelHeight = 0;
    /**
     * Nothing in this class assigns it, so it stays 0; it is subtracted when sizing grid rows.
     */
    private int panelPadding = 0;

    public FaceRelativeLayout(Context context) {
        super(context);
        this.context = context;
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Opens on item 1, the first real page, which matches currentPage 0 and the dot that setupDots
     * highlights.
     */
    private void setupViewPager() {
        viewPager.setAdapter(new EmojiPagerAdapter(pageViews));
        viewPager.setCurrentItem(1);
        currentPage = 0;
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // Pager position p shows adapter p - 1; for example, position 3 is
                // emojiAdapters.get(2).
                currentPage = arg0 - 1;
                updateDots(arg0);
                // the first and last pages are empty placeholders; bounce back to a real page
                if (arg0 == dotViews.size() - 1 || arg0 == 0) {
                    // Landing on blank item 0 jumps to item 1. Landing on the trailing blank at
                    // size - 1 jumps back to size - 2, which equals currentPage. Each branch then
                    // marks the dot of the page it jumps to.
                    if (arg0 == 0) {
                        viewPager.setCurrentItem(arg0 + 1);
                        dotViews.get(1).setBackgroundResource(R.drawable.face_current);
                    } else {
                        viewPager.setCurrentItem(currentPage);
                        dotViews.get(arg0 - 1).setBackgroundResource(R.drawable.face_current);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    private void setupDots() {
        // Old dots are removed first, so a repeated call does not append a second row.
        dotsLayout.removeAllViewsInLayout();
        if (dotViews != null) {
            dotViews.clear();
        }

        // In edit mode pageViews is never built, so no dots are made.
        if (null == pageViews) {
            return;
        }

        dotViews = new ArrayList<ImageView>();

        for (int i = 0; i < pageViews.size(); i++) {
            ImageView image = new ImageView(context);
            image.setBackgroundResource(R.drawable.face_unsel);
            // Each dot is 5dp square with 5dp margins on both sides, converted to pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = DeviceHelper.dpToPx(getContext(), 5.0F);
            layoutParams.rightMargin = DeviceHelper.dpToPx(getContext(), 5.0F);
            layoutParams.width = DeviceHelper.dpToPx(getContext(), 5.0F);
            layoutParams.height = DeviceHelper.dpToPx(getContext(), 5.0F);
            dotsLayout.addView(image, layoutParams);
            // Dots for the two blank pages are GONE, so they take no space in the row.
            if (i == 0 || i == pageViews.size() - 1) {
                image.setVisibility(View.GONE);
            }
            // Dot 1 starts highlighted because the pager opens on item 1.
            if (i == 1) {
                image.setBackgroundResource(R.drawable.face_current);
            }
            dotViews.add(image);
        }
    }

    /**
     * Must run after inflation. panelHeight has to be set before this call, because the panel's
     * height is taken from it here.
     */
    private void findViews() {
        viewPager = (ViewPager) findViewById(R.id.face_viewPager);
        editText = (EditText) findViewById(R.id.editText);
        dotsLayout = (LinearLayout) findViewById(R.id.face_dots_container);
        editText.setOnClickListener(this);
        findViewById(R.id.emoji_button).setOnClickListener(this);
        panelView = findViewById(R.id.emoji_panel_layout);
        // Copies the panel's current params, then fixes the height and places the panel below the
        // edit bar.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(panelView.getLayoutParams());
        params.height = panelHeight;
        params.addRule(BELOW, R.id.face_edit_bar);
        panelView.setLayoutParams(params);
    }

    /**
     * Fills pageViews and emojiAdapters together, so grid k sits at pageViews k + 1 and uses
     * adapter k.
     */
    private void setupEmojiPages(List<List<ChatEmoji>> emojisList, int numRows, int numColumns, EmojiType emojiType) {
        pageViews = new ArrayList<View>();
        View nullView1 = new View(context);
        nullView1.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(nullView1);

        emojiAdapters = new ArrayList<EmojiGridAdapter>();
        for (int i = 0; i < emojisList.size(); i++) {
            GridView view = new GridView(context);
            // Row height is (panel height - padding - 50dp) / numRows in integer pixels. For
            // example, at 2 px per dp with the 200dp panel and 3 rows: (400 - 0 - 100) / 3 = 100
            // px.
            EmojiGridAdapter adapter = new EmojiGridAdapter(context, emojisList.get(i), (panelHeight - panelPadding - DeviceHelper.dpToPx(getContext(), 50.0F)) / numRows, emojiType);
            view.setAdapter(adapter);
            emojiAdapters.add(adapter);
            view.setOnItemClickListener(this);
            view.setNumColumns(numColumns);
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setCacheColorHint(Color.TRANSPARENT);
            view.setPadding(10, 10, 10, 10);
            // A transparent selector removes the default press highlight on grid cells.
            view.setSelector(new ColorDrawable(Color.TRANSPARENT));
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            view.setGravity(Gravity.CENTER);
            pageViews.add(view);
        }

        View nullView2 = new View(context);
        nullView2.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(nullView2);
    }

    private void showPanel() {
        panelView.setVisibility(View.VISIBLE);
    }


    /**
     * Called once, from onFinishInflate. The steps run in order (height, views, pages, dots,
     * pager), and each step reads what the earlier ones set.
     */
    private void init() {
        panelHeight = DeviceHelper.dpToPx(getContext(), 200.0F);

        findViews();

        // The layout editor has no emoji data, so pages are built only at runtime.
        if (!isInEditMode()) {
            List<List<ChatEmoji>> emojis = EmojiManager.getInstance(this.context).emojiPages;
            setupEmojiPages(emojis, 3, 7, EmojiType.emoji);
        }

        setupDots();
        setupViewPager();
    }

    /**
     * Highlights the dot at pager position state and resets all the others. Index 0 is skipped
     * because that dot is always hidden.
     */
    public void updateDots(int state) {
        for (int i = 1; i < dotViews.size(); i++) {
            if (state == i) {
                dotViews.get(i).setBackgroundResource(R.drawable.face_current);
            } else {
                dotViews.get(i).setBackgroundResource(R.drawable.face_unsel);
            }
        }
    }

    /**
     * Closes the panel and restores the emoji icon on the toggle button; it does nothing if the
     * panel is already hidden.
     */
    public void hidePanel() {
        if (panelView.getVisibility() == View.VISIBLE) {
            panelView.setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.emoji_button)).setImageResource(R.drawable.chat_emoji_btn);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.emoji_button || id == R.id.btn_face) {
            // If the panel is open, close it, restore the emoji icon and toggle the soft keyboard.
            // Otherwise hide the keyboard, switch the icon to a keyboard and open the panel.
            if (panelView.getVisibility() == View.VISIBLE) {
                panelView.setVisibility(View.GONE);
                ((ImageView) findViewById(R.id.emoji_button)).setImageResource(R.drawable.chat_emoji_btn);
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                        0);
            } else {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                ((ImageView) findViewById(R.id.emoji_button)).setImageResource(R.drawable.chat_keyboard_btn);
                // The panel appears 200 ms after the keyboard hide request. The task is posted
                // through a Handler bound to the calling thread's looper.
                new Handler().postDelayed(() -> showPanel(), 200);
            }
        } else if (id == R.id.editText || v == editText) {
            hidePanel();
        }
    }

    /**
     * Child views exist only after inflation, so init runs here and not in a constructor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // currentPage selects the adapter of the visible grid, and position indexes into that
        // page's items.
        ChatEmoji chatEmoji = (ChatEmoji) emojiAdapters.get(currentPage).getItem(position);
        // The delete key (the last item of each page) removes a whole bracketed emoji tag ending
        // at the cursor, or otherwise one character.
        if (chatEmoji.getId() == R.drawable.ic_chat_emoji_delete_btn) {
            if (null != corpusListener) {
                corpusListener.onDeleteClicked();
            }
            // For example, with text "hi[em]12[/em]" and the cursor at 13, it reads "[/em]" from 8
            // to 13, finds "[em]" at 2 and deletes 2 to 13, leaving "hi".
            int selectionStart = editText.getSelectionStart();
            String textStr = editText.getText().toString();
            // selectionStart > 4 ensures there are five characters before the cursor for the
            // substring.
            if (selectionStart > 4) {
                String endStr = textStr.substring(selectionStart - 5, selectionStart);
                if ("[/em]".equals(endStr)) {
                    int startEmojiIndex = textStr.lastIndexOf("[em]", selectionStart - 5);
                    if (startEmojiIndex >= 0) {
                        editText.getText().delete(startEmojiIndex, selectionStart);
                        return;
                    }
                }
            }

            // When no tag matched, the single character before the cursor is deleted, unless the
            // cursor is at 0.
            if (selectionStart > 0) {
                editText.getText().delete(selectionStart - 1, selectionStart);
            }
        }

        // Items with an empty character are never inserted; for the others the listener is
        // notified before insertion.
        if (!TextUtils.isEmpty(chatEmoji.getCharacter())) {
            if (null != corpusListener) {
                corpusListener.onEmojiSelected(chatEmoji);
            }

            if (chatEmoji.getEmojiType() == EmojiType.emoji) {
                SpannableString spannableString = EmojiManager.getInstance(this.context).buildEmojiSpannable(getContext(), chatEmoji.getId(), chatEmoji.getCharacter());
                // Inserted at the selection start, so a selected range is kept rather than
                // replaced.
                editText.getText().insert(editText.getSelectionStart(), spannableString);
                editText.requestFocus();
            } else if (chatEmoji.getEmojiType() == EmojiType.extra_emoji) {
                // extra emoji are not inserted into the text
            }
        }
    }


    /**
     * Serves the prebuilt pageViews as pages. instantiateItem adds the view at that position to
     * the pager and returns the view itself as the key, so isViewFromObject is an identity check
     * and destroyItem removes the same view.
     */
    class EmojiPagerAdapter extends PagerAdapter {
        private List<View> views;

        public EmojiPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(views.get(arg1));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(views.get(arg1));
            return views.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    /**
     * Makes an outside EditText the target for emoji and deletes; when it is non-null, the
     * built-in input row rl_input is hidden. The click listener set in findViews stays on the
     * original edit text.
     */
    public void setEditText(EditText text) {
        editText = text;
        if (editText != null) {
            findViewById(R.id.rl_input).setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks fired from onItemClick: onDeleteClicked before text is removed, and
     * onEmojiSelected before an emoji is inserted.
     */
    public interface OnCorpusSelectedListener {
        void onEmojiSelected(final ChatEmoji item);

        void onDeleteClicked();
    }

    /**
     * Optional; while it is null, no callbacks are fired.
     */
    public void setOnCorpusSelectedListener(OnCorpusSelectedListener listener) {
        this.corpusListener = listener;
    }

}
