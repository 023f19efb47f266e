/*
 * Callback for a tap on a list item, passing the tapped view, its position and an image type
 * string.
 */
package com.abc.learningletter.kidsgames.ui.base;

import android.view.View;

public interface RecyclerItemClickListener {
    public void onItemClickListener(View view, int position, String typeImage);

}
