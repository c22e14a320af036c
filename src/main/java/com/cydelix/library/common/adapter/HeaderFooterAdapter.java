/*
 * Base RecyclerView adapter that keeps a single list of items, in which placeholder items mark the
 * header, footer and load-more rows. Subclasses supply createItemViewHolder and bindItemViewHolder
 * for ordinary rows. getItemViewType maps each position to a reserved type code, and
 * onCreateViewHolder returns the stored header or footer holder, or a new load-more holder, for
 * those codes. The add methods keep a trailing load-more or footer placeholder at the end of the
 * list, and clear re-adds the header and footer placeholders that were set.
 */
package com.cydelix.library.common.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydelix.library.R;
import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.common.models.FooterViewItem;
import com.cydelix.library.common.models.HeadViewItem;
import com.cydelix.library.common.models.LoadMoreItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明:带header，footer，加载更多的adapter
 */
public abstract class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private HeaderViewHolder headerHolder;
	/**
	 * Set by setHeaderView. While it is true, position 0 of items is treated as the header row.
	 */
	private boolean hasHeader;
	private FooterViewHolder footerHolder;
	private boolean hasFooter;

	protected List<DisplayableItem> items;
	protected LayoutInflater inflater;

	public HeaderFooterAdapter(Activity activity) {
		hasHeader = false;
		hasFooter = false;
		items = new ArrayList<DisplayableItem>();
		inflater = activity.getLayoutInflater();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public DisplayableItem getItem(int pos) {
		return items.get(pos);
	}

	public List<DisplayableItem> getItems() {
		return items;
	}

	/**
	 * Counts the data rows only, leaving out the header, footer and load-more placeholders that
	 * getItemCount() includes.
	 */
	public int getDataCount() {
		int count = 0;
		for (DisplayableItem item : items) {
			if (!(item instanceof HeadViewItem) && !(item instanceof FooterViewItem)
					&& !(item instanceof LoadMoreItem)) {
				count++;
			}
		}
		return count;
	}

	public void removeItem(int pos) {
		// A position at or past the end is ignored without an exception, but the adapter is still
		// notified.
		if (items.size() > pos)
			items.remove(pos);
		notifyDataSetChanged();
	}

	public void removeHeader() {
		if (hasHeader) {
			// Assumes the header placeholder sits at index 0, where setHeaderView and clear put
			// it. If the list is already empty, hasHeader stays true.
			if (items.size() > 0) {
				items.remove(0);
				hasHeader = false;
			}
			notifyDataSetChanged();
		}
	}

	public void clear() {
		items.clear();
		// Rebuilds the placeholders after clearing, so a header or footer set earlier survives; a
		// LoadMoreItem does not.
		if (hasHeader) {
			HeadViewItem item = new HeadViewItem();
			items.add(0, item);
		}
		if (hasFooter) {
			FooterViewItem item = new FooterViewItem();
			items.add(items.size(), item);
		}
		notifyDataSetChanged();
	}

	public void addItem(DisplayableItem item) {
		// Inserts before a trailing LoadMoreItem or footer so that it stays last. On an empty list
		// the item is appended, and so is a LoadMoreItem, which CustomRecyclerView expects last.
		if (items.size() > 0 && (items.get(items.size() - 1) instanceof LoadMoreItem
				|| (hasFooter && !(item instanceof LoadMoreItem)
				&& items.get(items.size() - 1) instanceof FooterViewItem))) {
			// For [header, A, B, loadMore], adding C gives [header, A, B, C, loadMore].
			items.add(items.size() - 1, item);
		} else {
			items.add(item);
		}
		notifyDataSetChanged();
	}

	public void addItems(List<DisplayableItem> item) {
		// Unlike addItem, this does not check the types of the added items. The whole batch goes
		// before a trailing footer or load-more placeholder.
		if (items.size() > 0 && (items.get(items.size() - 1) instanceof LoadMoreItem
				|| (hasFooter && items.get(items.size() - 1) instanceof FooterViewItem))) {
			items.addAll(items.size() - 1, item);
		} else {
			items.addAll(item);
		}

		notifyDataSetChanged();
	}

	public void setHeaderView(View headerView) {
		HeadViewItem item = new HeadViewItem();
		// The placeholder goes to index 0, which getItemViewType and removeHeader rely on.
		items.add(0, item);
		headerHolder = new HeaderViewHolder(headerView);
		hasHeader = true;
		notifyDataSetChanged();
	}

	public void setFooterView(View footerView) {
		FooterViewItem item = new FooterViewItem();
		// Appended at the current end. Items added later through addItem or addItems are inserted
		// before it.
		items.add(items.size(), item);
		footerHolder = new FooterViewHolder(footerView);
		// The footer row shows once the adapter is next notified, as addItem, addItems and clear
		// do.
		hasFooter = true;
	}

	// 1001:加载更多，1002:header，1003:footer，0:普通item
	@Override
	public int getItemViewType(int position) {
		// Position 0 counts as the header whenever hasHeader is set, whatever item is stored
		// there.
		if (position == 0 && hasHeader) {
			return 1002;
		}
		// A FooterViewItem counts as a footer only while hasFooter is true. Otherwise it falls
		// through to type 0 and is bound by the subclass.
		if (items.get(position) instanceof FooterViewItem && hasFooter) {
			return 1003;
		} else if (items.get(position) instanceof LoadMoreItem) {
			return 1001;
		} else {
			return 0;
		}
	}

	public abstract void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position);

	public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// A fresh load-more holder is inflated on each call. Header and footer rows reuse the
		// single holders stored by setHeaderView and setFooterView.
		if (viewType == 1001) {
			return new LoadMoreViewHolder(inflater.inflate(R.layout.item_moudle_loadmore, parent, false));
		}
		if (viewType == 1002) {
			return headerHolder;
		}
		if (viewType == 1003) {
			return footerHolder;
		}

		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// Dispatch goes by holder class, not viewType. The item at a load-more position must be a
		// LoadMoreItem, or the cast throws.
		if (viewHolder instanceof LoadMoreViewHolder) {
			LoadMoreViewHolder loadMoreHolder = (LoadMoreViewHolder) viewHolder;
			LoadMoreItem loadMoreItem = (LoadMoreItem) items.get(position);
			// An empty or null name leaves whatever text the layout or a recycled holder already
			// shows.
			if (!TextUtils.isEmpty(loadMoreItem.getName())) {
				loadMoreHolder.loadMoreText.setText(loadMoreItem.getName());
			}
			// A new listener object is attached on every bind.
			loadMoreHolder.loadMoreLayout.setOnClickListener(new LoadMoreClickListener(this));
			if (loadMoreItem.getIsHideProgress()) {
				loadMoreHolder.progressBar.setVisibility(View.GONE);
			} else {
				loadMoreHolder.progressBar.setVisibility(View.VISIBLE);
			}
		} else if ((viewHolder instanceof HeaderViewHolder) || (viewHolder instanceof FooterViewHolder)) {
			return;
		} else {
			bindItemViewHolder(viewHolder, position);
		}
	}

}
