package com.brireno.drfun.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.brireno.drfun.R;
import com.brireno.drfun.data.ChatEmoji;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class EmojiManager {

	private static EmojiManager instance;

	private final HashMap<String, String> emojiTextToFace = new HashMap<>();// [em]code[/em] -> drawable face name
	private final HashMap<String, String> faceNameToText = new HashMap<>();// code -> drawable face name
	private final HashMap<String, String> unicodeToEmojiText = new HashMap<>();// decoded code -> [em]code[/em]
	private final List<ChatEmoji> emojiList = new ArrayList<>();

	/**
	 * Filled once during construction; each page holds 20 emoji slots followed by one delete
	 * entry, 21 items in all.
	 */
	public List<List<ChatEmoji>> emojiPages = new ArrayList<>();

	/**
	 * Replaced in the constructor, and again on every buildEmojiSpannable call, by the pixel size
	 * of the dp2 dimension.
	 */
	private int emojiSize = 18;

	private EmojiManager(Context context) {
		emojiSize = context.getResources().getDimensionPixelSize(R.dimen.dp2);
		loadEmojiData(context);
	}

	/**
	 * Each line is split on '=' and needs at least three fields: field 0 is the emoji code and
	 * field 2 the drawable name, both lowercased, while field 1 is ignored; shorter lines are
	 * skipped.
	 */
	private void loadEmojis(List<String> allText, Context context) {
		if (allText == null) return;
		// The emptiness check makes loading happen once, so a repeated call does not duplicate map
		// entries or pages.
		if (emojiTextToFace == null || emojiTextToFace.isEmpty()) {
			try {
				Iterator<String> iterator = allText.iterator();
				while (iterator.hasNext()) {
					String one = iterator.next();
					String[] info = one.split("[=]");
					if (info.length >= 3) {
						String text = info[0].toLowerCase();
						String face = info[2].toLowerCase();
						faceNameToText.put(text, face);
						unicodeToEmojiText.put(decodeUnicodeEscapes(text), "[em]" + text + "[/em]");
						text = "[em]" + text + "[/em]";
						emojiTextToFace.put(text, face);

						// A face with no matching drawable (id 0) stays in the lookup maps but
						// gets no picker entry.
						int id = context.getResources().getIdentifier(face, "drawable", context.getPackageName());
						if (id != 0) {
							ChatEmoji emojiEntry = new ChatEmoji();
							emojiEntry.setId(id);
							emojiEntry.setCharacter(text);
							emojiEntry.setFaceName(face);
							emojiList.add(emojiEntry);
						}
					}
				}
				// Integer division runs before the 0.1 is added: 45 entries give 45/20 = 2, then
				// ceil(2.1) = 3 pages; an empty list still yields one page.
				int totalPageCount = (int) Math.ceil(emojiList.size() / 20 + 0.1);
				for (int i = 0; i < totalPageCount; i++) {
					emojiPages.add(buildEmojiPage(i));
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Takes entries [page*20, page*20+20) clipped to the list size, so page 2 of 45 entries holds
	 * items 40 to 44 plus 15 blank ChatEmoji objects.
	 */
	private List<ChatEmoji> buildEmojiPage(int page) {
		int mStart = page * 20;
		int mEnd = mStart + 20;

		if (mEnd > emojiList.size()) {
			mEnd = emojiList.size();
		}
		List<ChatEmoji> currentPageEmojiLists = new ArrayList<ChatEmoji>();
		currentPageEmojiLists.addAll(emojiList.subList(mStart, mEnd));
		if (currentPageEmojiLists.size() < 20) {
			for (int i = currentPageEmojiLists.size(); i < 20; i++) {
				ChatEmoji object = new ChatEmoji();
				currentPageEmojiLists.add(object);
			}
		}

		// the 21st entry of a page is the delete button
		if (currentPageEmojiLists.size() == 20) {
			ChatEmoji object = new ChatEmoji();
			object.setId(R.drawable.ic_chat_emoji_delete_btn);
			currentPageEmojiLists.add(object);
		}
		return currentPageEmojiLists;
	}

	private void loadEmojiData(Context context) {
		List<String> emojiMapLines = FileUtils2.readEmojiMapLines(context);
		loadEmojis(emojiMapLines, context);
	}

	/**
	 * Only the first context passed in is used; later calls return the same instance whatever
	 * context they give.
	 */
	public static EmojiManager getInstance(Context context) {
		if (instance == null) {
			instance = new EmojiManager(context);
		}
		return instance;
	}

	public static String decodeUnicodeEscapes(String utf8Str) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < utf8Str.length(); ) {
			char character = utf8Str.charAt(i);
			if (character == 0x5C && i + 6 <= utf8Str.length() && utf8Str.charAt(i + 1) == 'u') {
				try {
					character = (char) Integer.parseInt(utf8Str.substring(i + 2, i + 6), 16);
					i += 6;
				} catch (NumberFormatException e) {
					i++;
				}
			} else {
				i++;
			}
			sb.append(character);
		}
		return sb.toString();
	}

	/**
	 * Returns null for empty text; otherwise the decoded drawable is scaled to an emojiSize square
	 * and its ImageSpan covers the whole string, so the text is shown as the image.
	 */
	public SpannableString buildEmojiSpannable(Context context, int emojiDrawableId, String emojiText) {
		emojiSize = context.getResources().getDimensionPixelSize(R.dimen.dp2);
		if (TextUtils.isEmpty(emojiText)) {
			return null;
		}
		Bitmap d = BitmapFactory.decodeResource(context.getResources(), emojiDrawableId);
		d = Bitmap.createScaledBitmap(d, emojiSize, emojiSize, true);
		ImageSpan imageSpan = new ImageSpan(context, d);
		SpannableString textSpanString = new SpannableString(emojiText);
		textSpanString.setSpan(imageSpan, 0, emojiText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return textSpanString;
	}

	/**
	 * Every known bracketed key found in the text is replaced by its bare code, and the result is
	 * then unescaped, so an escaped code inside tags comes out as the real character.
	 */
	public String replaceEmojiTextWithCodes(String text) {
		if (TextUtils.isEmpty(text)){
			return text;
		}
		for (String key : emojiTextToFace.keySet()) {
			if (text.indexOf(key) > -1) {
				String face = key.replace("[em]", "").replace("[/em]", "");
				text = text.replace(key, face);
			}
		}

		return decodeUnicodeEscapes(text);
	}
}
