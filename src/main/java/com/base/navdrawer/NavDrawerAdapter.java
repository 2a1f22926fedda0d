/*
 * Supplies the drawer's rows: each shows a NavItem title and a fixed icon, and its holder gets a
 * RowClickListener that closes the drawer and opens that group. It holds the same list object as
 * the activity's items, so each row reads what the list holds when that row is drawn.
 */
package com.base.navdrawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsbangla.abbdbanglawaz.R;
import com.base.drawerpanel.DrawerPanel;
import com.base.drawerpanel.NavItem;
import com.base.activity.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NavDrawerAdapter extends ArrayAdapter<NavItem>{

    List<NavItem> items= Collections.emptyList();

    MainActivity activity;
    DrawerPanel drawerPanel;

    public NavDrawerAdapter(MainActivity context, int resource, ArrayList<NavItem> objects,DrawerPanel drawerPanel) {
        super(context, resource, objects);

        this.items = objects;
        this.activity = context;
        this.drawerPanel = drawerPanel;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // Recycled rows are reused and only a missing one is inflated; inflating with a null
        // parent ignores the row root's layout params.
        if(convertView==null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.nav_drawer_row, null);
        }
        NavItem navItem = items.get(position);


        LinearLayout llRowHolder = (LinearLayout)convertView.findViewById(R.id.ll_row_holder);
        TextView tvTitle = (TextView)convertView.findViewById(R.id.title);
        ImageView ivIcon = (ImageView)convertView.findViewById(R.id.iv_item);


        tvTitle.setText(navItem.getTitle());
        ivIcon.setBackgroundResource(R.drawable.ic_item);




        // A new listener is set at each bind, so a recycled row opens its current position, not
        // the one it was first built for.
        llRowHolder.setOnClickListener(new RowClickListener(this,position));

        return convertView;
    }
}
