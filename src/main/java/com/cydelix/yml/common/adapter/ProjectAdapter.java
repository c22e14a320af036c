/*
 * Binds project items into a list of horizontal rows showing picture, name, current price, an
 * original price with a strikethrough and a sale line. A tap on a row goes to
 * ProjectClickListener, which chooses the screen to open from the item's sale_id.
 */
package com.cydelix.yml.common.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.ViewGroup;

import com.cydelix.library.common.adapter.HeaderFooterAdapter;
import com.cydelix.library.image.ImageLoader;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.ProjectItem;

public class ProjectAdapter extends HeaderFooterAdapter {
	Activity activity;

	public ProjectAdapter(Activity activity) {
		super(activity);

		this.activity = activity;
	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(
			ViewGroup parent, int viewType) {
		
		// Inflates with the activity's own layout inflater rather than the base class inflater
		// that the other adapters use; each holder keeps a reference back to this adapter.
		return new ProjectViewHolder(this, activity.getLayoutInflater().inflate(
						R.layout.item_projecel_horizontal, parent, false));
	}

	@Override
	public void bindItemViewHolder(RecyclerView.ViewHolder holder,
			int position) {
		
		ProjectItem projectItem = (ProjectItem) items.get(position);
		
		ProjectViewHolder projectViewHolder = (ProjectViewHolder) holder;
		// placeholder_img800 is passed to the image loader along with the picture and target view.
		ImageLoader.getInstance().displayImage(projectItem.pic, projectViewHolder.image, R.drawable.placeholder_img800);
		projectViewHolder.name.setText(projectItem.name);
		projectViewHolder.price.setText(""+projectItem.now_price);
		
		// The original price is blanked when it is empty or equal to now_price, so a row shows a
		// crossed-out price only when a different original price is present.
		if (TextUtils.isEmpty(projectItem.original_price) || projectItem.original_price.equals(projectItem.now_price)) {
			projectViewHolder.originalPrice
					.setText("");
		} else {

			SpannableString spannableString = new SpannableString("" + projectItem.original_price);
			// The span starts at index 1, so the first character is left unstruck: for "¥199" only
			// "199" is crossed out.
			spannableString.setSpan(new StrikethroughSpan(), 1,
					spannableString.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			projectViewHolder.originalPrice
					.setText(spannableString);
		}

		// With a sale value the text ends in a closing parenthesis after the sale; without one the
		// text is cleared so a recycled row does not keep the old value.
		if (!TextUtils.isEmpty(projectItem.sale)) {
			projectViewHolder.saleText.setText(""
					+ projectItem.sale + ")");
		} else {
			projectViewHolder.saleText.setText("");
		}
		
		projectViewHolder.itemView.setOnClickListener(new ProjectClickListener(this, projectItem));
	}
}
