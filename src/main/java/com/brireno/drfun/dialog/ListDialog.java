/*
 * Full-screen dialog listing strings under an optional header, with the content box sized to fit
 * its rows. Callers set the items, header text and one click listener before the dialog is
 * created. onCreate sizes the holder, installs StringListAdapter, and attaches that listener to
 * every row's text and to the cancel button. Each row's text view carries its position as a tag,
 * so the shared listener can tell which row was tapped. Tapping outside the content dismisses the
 * dialog.
 */
package com.brireno.drfun.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brireno.drfun.R;

import java.util.List;

public class ListDialog extends BaseDialog {
  /**
   * Must be set before onCreate, because the height calculation calls items.size() directly.
   */
  private List<String> items;
  private View.OnClickListener itemClickListener;
  private String headerText;

  public ListDialog(@NonNull Context context) {
    super(context, R.style.dialog);
  }

  private void onRootClick(View v){
    dismiss();
  }

  public void setItemClickListener(View.OnClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public void setItems(List<String> items) {
    this.items = items;
  }

  public void setHeaderText(String headerText) {
    this.headerText = headerText;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LayoutInflater factory = LayoutInflater.from(context);
    View dialogView = factory.inflate(R.layout.dialog_text_list, null, false);
    RelativeLayout holder = (RelativeLayout)dialogView.findViewById(R.id.content_holder);
    TextView headerView = (TextView)dialogView.findViewById(R.id.header_text);
    ListView listView = (ListView)dialogView.findViewById(R.id.list);

    // A null header hides the header view and also drops its height from the holder below.
    if(headerText != null){
      headerView.setText(headerText);
    }else{
      headerView.setVisibility(View.GONE);
    }

    ViewGroup.LayoutParams layoutParams = holder.getLayoutParams();
    // The height is the header (dp50, or 0 without a header), plus dp49 per item, plus dp14_5.
    // Example: if these resolve to 150, 147 and 44 px, a header with 3 items gives 150 + 441 + 44
    // = 635 px.
    layoutParams.height = (headerText == null ? 0:context.getResources().getDimensionPixelSize(
        R.dimen.dp50)) + context.getResources().getDimensionPixelSize(R.dimen.dp49) * items.size()
        + context.getResources().getDimensionPixelSize(R.dimen.dp14_5);
    holder.setLayoutParams(layoutParams);
    dialogView.setOnClickListener(view -> {
      onRootClick(view);
    });
    setContentView(dialogView);
    matchScreenSize();
    // The adapter hides the first row's divider only when there is no header.
    StringListAdapter adapter = new StringListAdapter(getContext(), items, headerText != null);
    listView.setAdapter(adapter);
    if(itemClickListener != null){
      // Looked up on the dialog after setContentView. It is wired only when a listener exists, so
      // the same listener serves both rows and cancel.
      View cancelButton = findViewById(R.id.button_cancel);
      cancelButton.setOnClickListener(itemClickListener);
    }
  }

  /**
   * Adapter over the same list; a null list yields zero rows.
   */
  public class StringListAdapter extends BaseAdapter{
    private Context context;
    private List<String> items;
    boolean showFirstDivider;

    public StringListAdapter(Context context, List<String> items, boolean showFirstDivider) {
      this.context = context;
      this.items = items;
      this.showFirstDivider = showFirstDivider;
    }

    @Override
    public int getCount() {
      return items != null ? items.size(): 0;
    }

    @Override
    public Object getItem(int position) {
      return items != null ? items.get(position): null;
    }

    @Override
    public long getItemId(int position) {
      // Every row id is 0, so rows are identified by the position tag instead.
      return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder = null;
      // Rows are recycled, with their ViewHolder stored in the tag. Every visible state must
      // therefore be set on each call, not only when a row is inflated.
      if (convertView == null) {
        convertView = LayoutInflater.from(context).inflate(
            R.layout.list_item, null);
        holder = new ViewHolder();
        holder.dividerView = convertView.findViewById(R.id.divider);
        holder.textView = (TextView) convertView
            .findViewById(R.id.text_view);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }

      // Both branches are needed, because a recycled view that showed position 0 may arrive with
      // its divider hidden.
      if(!showFirstDivider && position == 0){
        holder.dividerView.setVisibility(View.GONE);
      }else{
        holder.dividerView.setVisibility(View.VISIBLE);
      }


      // The position is stored as an Integer tag so the shared itemClickListener can tell which
      // item was tapped.
      holder.textView.setTag(Integer.valueOf(position));

      String text = (String) getItem(position);
      holder.textView.setText(text);
      if(itemClickListener != null){
        holder.textView.setOnClickListener(itemClickListener);
      }
      return convertView;
    }
  }

  public class ViewHolder {
    View dividerView;
    TextView textView;
  }
}
