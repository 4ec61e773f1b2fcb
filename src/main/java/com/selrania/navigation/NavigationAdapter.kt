/*
 * Binds each navigation drawer entry's title string into a row view. The app-update entry is
 * coloured red, and all other entries use a state-based colour list.
 */
package com.selrania.navigation

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.wmwl.whateye.R

class NavigationAdapter(context: Context, resource: Int, private val mNavigationDrawerItems: List<NavigationItem>) : ArrayAdapter<NavigationItem>(context, resource, mNavigationDrawerItems) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var view = convertView
        if (view == null) {
            // Only new rows go through ArrayAdapter, which inflates the resource layout; its
            // default text is replaced below.
            view = super.getView(position, view, parent)
        }
        // The layout must contain android.R.id.text1, or the safe calls skip both the title and
        // the colour.
        val textView = view?.findViewById<TextView>(android.R.id.text1)
        // Retrieve the item and apply its title
        val navigationItem = mNavigationDrawerItems.get(position)
        textView?.setText(navigationItem.getTitleRes())
        // Both branches set a colour because a recycled row may still carry the red from an
        // earlier UPDATE_APP row.
        if (navigationItem == NavigationItem.UPDATE_APP) {
            textView?.setTextColor(ContextCompat.getColor(context, R.color.red))
        } else {
            textView?.setTextColor(ContextCompat.getColorStateList(context, R.color.navigation_drawer_list_item_color))
        }

        return view
    }

    override fun getCount(): Int {
        return mNavigationDrawerItems.size
    }
}
