package com.mi.schoolsme.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mi.schoolsme.MainActivity;
import com.mi.schoolsme.R;
import com.mi.schoolsme.fragments.OrganizationGroupsPageFragment;
import com.mi.schoolsme.fragments.SearchFragment;
import com.mi.schoolsme.models.Community;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Backs the navigation drawer: one group per MainActivity.MyHeaderItem and one child row per
 * Community in that item's getDatas(). Every callback casts _context to MainActivity, so any other
 * Context throws ClassCastException on the first bind or click.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context _context;
    /**
     * Stored by reference and read on every adapter call, so callers that change it must call
     * notifyDataSetChanged.
     */
    public ArrayList<MainActivity.MyHeaderItem> myHeaderItems;
    /**
     * Selected community ID. "-1" means no row gets the selection highlight in the first styling
     * pass; the initial "-2" matches the combined-view row.
     */
    public String selected = "-2";
    private List<String> _listDataHeader;
    private HashMap<String, List<String>> _listDataChild;

    public ExpandableListAdapter(Context context, ArrayList<MainActivity.MyHeaderItem> myHeaderItems) {
        this._context = context;
        this.myHeaderItems = myHeaderItems;

    }

    @Override
    public Community getChild(int groupPosition, int childPosititon) {
        return this.myHeaderItems.get(groupPosition).getDatas().get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // IDs are plain positions, which shift when data changes; hasStableIds returns false to
        // match.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final Community child = getChild(groupPosition, childPosition);
        ViewHolderChild viewHolderChild;
        final String name = myHeaderItems.get(groupPosition).getDatas().get(childPosition).getCommunityName();
        final String comID = myHeaderItems.get(groupPosition).getDatas().get(childPosition).getCommunityID();
        final String CMID = myHeaderItems.get(groupPosition).getDatas().get(childPosition).getCMID();


        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent the root's layout_* attributes are ignored and the list supplies
            // its own layout params.
            convertView = infalInflater.inflate(R.layout.list_item, null);

            viewHolderChild = new ViewHolderChild();

            viewHolderChild.rl_child_row = (RelativeLayout) convertView.findViewById(R.id.rl_child_row);
            viewHolderChild.iv_child_selected = (ImageView) convertView.findViewById(R.id.iv_child_selected);
            viewHolderChild.iv_last_child = (ImageView) convertView.findViewById(R.id.iv_last_child);
            viewHolderChild.iv_drawer_edit = (ImageView) convertView.findViewById(R.id.iv_drawer_edit);
            viewHolderChild.lbl_list_item = (TextView) convertView.findViewById(R.id.lbl_list_item);


            convertView.setTag(viewHolderChild);

        } else {
            viewHolderChild = (ViewHolderChild) convertView.getTag();
        }


        // Each branch sets both text color and check-mark visibility because rows are recycled and
        // would otherwise keep the previous row's look. The "-2" combined-view row is highlighted
        // here because clicking it leaves selected at "-2" and stores "0" as "drawer_selected".
        if (!selected.equalsIgnoreCase("-1")) {
            if (selected.equalsIgnoreCase(child.getCommunityID())) {
                if (((MainActivity) _context).getFromSP("drawer_selected").equalsIgnoreCase("0")) {
                    viewHolderChild.lbl_list_item.setTextColor(Color.parseColor("#E0001B"));
                    Drawable drawable1 = _context.getResources().getDrawable(R.drawable.check_mark);
                    // mutate() gives the wrapper its own state, so the tint is not shared with
                    // other drawables loaded from the same resource.
                    Drawable wrapDrawable1 = DrawableCompat.wrap(drawable1);
                    wrapDrawable1 = wrapDrawable1.mutate();
                    DrawableCompat.setTint(wrapDrawable1, Color.parseColor("#E0001B"));
                    viewHolderChild.iv_child_selected.setImageDrawable(drawable1);
                    viewHolderChild.iv_child_selected.setVisibility(View.VISIBLE);
                } else {
                    viewHolderChild.lbl_list_item.setTextColor(Color.GRAY);
                    viewHolderChild.iv_child_selected.setVisibility(View.INVISIBLE);
                }
            } else {
                viewHolderChild.lbl_list_item.setTextColor(Color.GRAY);
                viewHolderChild.iv_child_selected.setVisibility(View.INVISIBLE);
            }
        }
        else {
            viewHolderChild.lbl_list_item.setTextColor(Color.GRAY);
            viewHolderChild.iv_child_selected.setVisibility(View.INVISIBLE);
        }


        // The dark pencil appears only when a real community (not "-1" or "-2") is selected and
        // this row is that community. Every other case falls back to the light pencil.
        if (!selected.equalsIgnoreCase("-1") && !selected.equalsIgnoreCase("-2")) {
            if (selected.equalsIgnoreCase(child.getCommunityID())) {
                Drawable drawable3 = _context.getResources().getDrawable(R.drawable.pencil_dark);
                Drawable wrapDrawable3 = DrawableCompat.wrap(drawable3);
                wrapDrawable3 = wrapDrawable3.mutate();
                DrawableCompat.setTint(wrapDrawable3, Color.parseColor("#E0001B"));
                viewHolderChild.iv_drawer_edit.setImageDrawable(drawable3);
            } else {
                Drawable drawable2 = _context.getResources().getDrawable(R.drawable.pencil_light);
                viewHolderChild.iv_drawer_edit.setImageDrawable(drawable2);
            }
        }
        else {
            Drawable drawable2 = _context.getResources().getDrawable(R.drawable.pencil_light);
            viewHolderChild.iv_drawer_edit.setImageDrawable(drawable2);
        }
        // Rows with real community IDs show the edit icon; the "-2" check and the last-child rule
        // below hide it on the pseudo rows.
        if ((!((child.getCommunityID()).equalsIgnoreCase("-1")) && !((child.getCommunityID()).equalsIgnoreCase("-2")))) {
            viewHolderChild.iv_drawer_edit.setVisibility(View.VISIBLE);
        }


        // The "-1" row shows the last-child marker and black text, replacing the grey set above.
        if (((child.getCommunityID()).equalsIgnoreCase("-1"))) {
            viewHolderChild.iv_last_child.setVisibility(View.VISIBLE);
            viewHolderChild.lbl_list_item.setTextColor(Color.BLACK);

        }
        if (((child.getCommunityID()).equalsIgnoreCase("-2"))) {
            viewHolderChild.iv_drawer_edit.setVisibility(View.GONE);
        }


        // A group with exactly two children always draws its first child as selected, whatever
        // selected or the stored preference say.
        if ((getChildrenCount(groupPosition) == 2) && !isLastChild) {
            viewHolderChild.lbl_list_item.setTextColor(Color.parseColor("#E0001B"));
            Drawable drawable1 = _context.getResources().getDrawable(R.drawable.check_mark);
            Drawable wrapDrawable1 = DrawableCompat.wrap(drawable1);
            wrapDrawable1 = wrapDrawable1.mutate();
            DrawableCompat.setTint(wrapDrawable1, Color.parseColor("#E0001B"));
            viewHolderChild.iv_child_selected.setImageDrawable(drawable1);
            viewHolderChild.iv_child_selected.setVisibility(View.VISIBLE);
            viewHolderChild.iv_last_child.setVisibility(View.GONE);
            Drawable drawable3 = _context.getResources().getDrawable(R.drawable.pencil_dark);
            Drawable wrapDrawable3 = DrawableCompat.wrap(drawable3);
            wrapDrawable3 = wrapDrawable3.mutate();
            DrawableCompat.setTint(wrapDrawable3, Color.parseColor("#E0001B"));
            viewHolderChild.iv_drawer_edit.setImageDrawable(drawable3);

        }

        // The last child never shows the edit icon or the check mark, except through the
        // "drawer_selected" match below. Other children hide the last-child marker.
        if (isLastChild) {
            viewHolderChild.iv_drawer_edit.setVisibility(View.GONE);
            viewHolderChild.iv_child_selected.setVisibility(View.INVISIBLE);
        } else {
            viewHolderChild.iv_last_child.setVisibility(View.INVISIBLE);
        }
        // Runs last, so a child whose ID equals the stored "drawer_selected" value is always drawn
        // as selected (red text, check mark, dark pencil), even as the last child just after the
        // block above hid the check mark.
        if ((child.getCommunityID()).equalsIgnoreCase(((MainActivity) _context).getFromSP("drawer_selected"))) {
            viewHolderChild.lbl_list_item.setTextColor(Color.parseColor("#E0001B"));
            Drawable drawable1 = _context.getResources().getDrawable(R.drawable.check_mark);
            Drawable wrapDrawable1 = DrawableCompat.wrap(drawable1);
            wrapDrawable1 = wrapDrawable1.mutate();
            DrawableCompat.setTint(wrapDrawable1, Color.parseColor("#E0001B"));
            viewHolderChild.iv_child_selected.setImageDrawable(drawable1);
            viewHolderChild.iv_child_selected.setVisibility(View.VISIBLE);
            viewHolderChild.iv_last_child.setVisibility(View.GONE);
            Drawable drawable3 = _context.getResources().getDrawable(R.drawable.pencil_dark);
            Drawable wrapDrawable3 = DrawableCompat.wrap(drawable3);
            wrapDrawable3 = wrapDrawable3.mutate();
            DrawableCompat.setTint(wrapDrawable3, Color.parseColor("#E0001B"));
            viewHolderChild.iv_drawer_edit.setImageDrawable(drawable3);

        }

        viewHolderChild.lbl_list_item.setText(child.getCommunityName());

        // The anonymous listener needs an effectively final reference, and viewHolderChild is
        // assigned in two branches.
        final ViewHolderChild finalViewHolderChild = viewHolderChild;
        // Listeners are reattached on every bind so a recycled row acts on the community it now
        // shows, not one it showed before.
        viewHolderChild.rl_child_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared preference values are written before branching. The "-2" branch then
                // overwrites "drawer_selected" with "0", which is the value getChildView tests for
                // the combined-view highlight.
                selected = child.getCommunityID();

                ((MainActivity) _context).CommunityHeaderAPI(comID);
                ((MainActivity) _context).setidInSP("Header", name);
                ((MainActivity) _context).setidInSP("comid", comID);
                ((MainActivity) _context).setidInSP("drawer_selected", comID);
                ((MainActivity) _context).setidInSP("cmid", CMID);
                // "-1" opens the sign-up search, "-2" switches to the combined view
                if (selected.equals("-1")) {
                    ((MainActivity) _context).drawerdisable(false);
                    ((MainActivity) _context).mDrawerLayout.closeDrawers();

                    Bundle args2 = new Bundle();
                    args2.putString("is_from_drawer", "SignUp");
                    ((MainActivity) _context).pushFragments(args2, new SearchFragment());
                }
                else if (selected.equals("-2")) {
                    finalViewHolderChild.iv_child_selected.setVisibility(View.VISIBLE);

                    MainActivity.SELECTED_COMMUNITY_COLOR = "#E0001B";
                    ((MainActivity) _context).header.setBackgroundColor(Color.parseColor(MainActivity.SELECTED_COMMUNITY_COLOR));

                    ((MainActivity) _context).setidInSP("drawer_selected", "0");
                    ((MainActivity) _context).setidInSP("current_com", "-1");
                    // Rebinds every visible row, so the styling rules in getChildView are applied
                    // again against the new selected and preference values. This replaces the
                    // check mark just set on the clicked row.
                    notifyDataSetChanged();

                    ((MainActivity) _context).setidInSP("Header", "Combined View");
                    ((MainActivity) _context).clickOfEvents();


                } else {
                    MainActivity.SELECTED_COMMUNITY_COLOR = ((MainActivity) _context).getCommunityColor(comID);
                    System.out.println(("((MainActivity) _context).SELECTED_COMMUNITY_COLOR == " + MainActivity.SELECTED_COMMUNITY_COLOR));



                    ((MainActivity) _context).setidInSP("drawer_selected", comID);
                    ((MainActivity) _context).setidInSP("current_com", comID);

                    // Makes MainActivity.status one-hot at the clicked child's position within its
                    // group. For childPosition 2 and a size of 4 it becomes [0, 0, 1, 0]. If
                    // childPosition is past the end, every entry becomes 0.
                    for (int z = 0; z < ((MainActivity) _context).status.size(); z++) {
                        if (z == childPosition)
                            ((MainActivity) _context).status.set(z, 1);
                        else
                            ((MainActivity) _context).status.set(z, 0);
                    }
                    ((MainActivity) _context).setidInSP("current_com", comID);
                    notifyDataSetChanged();
                    ((MainActivity) _context).clickOfEvents();

                }
            }

        });
        // Opens the groups page for this community after recording its cmid and "com_for_groups".
        viewHolderChild.iv_drawer_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) _context).drawerdisable(false);
                ((MainActivity) _context).mDrawerLayout.closeDrawers();
                ((MainActivity) _context).setidInSP("cmid", CMID);
                ((MainActivity) _context).setidInSP("com_for_groups", comID);
                Bundle args = new Bundle();
                args.putString("is_from", "Drawer_edit");
                ((MainActivity) _context).pushFragments(args, new OrganizationGroupsPageFragment());
            }
        });


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.myHeaderItems.get(groupPosition).getDatas().size();
    }

    @Override
    public MainActivity.MyHeaderItem getGroup(int groupPosition) {
        return this.myHeaderItems.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.myHeaderItems.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MainActivity.MyHeaderItem headerTitle = getGroup(groupPosition);
        ViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);

            viewHolder = new ViewHolder();

            viewHolder.rl_grup_row = (RelativeLayout) convertView.findViewById(R.id.rlv_grup_row);
            viewHolder.iv_group_item = (ImageView) convertView.findViewById(R.id.iv_group_item);
            viewHolder.iv_expand = (ImageView) convertView.findViewById(R.id.iv_expand);
            viewHolder.lbl_list_header_new = (TextView) convertView.findViewById(R.id.lbl_list_header_new);
            viewHolder.tv_counts = (TextView) convertView.findViewById(R.id.tv_counts);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        // Each header matches only when both its title (case-insensitive) and its fixed position
        // agree: Organizations 0, Groups 1, Events 2, Alerts 3, Noticeboard 4, Blogs 5, Media 6,
        // Contact Us 7, Support 8, Profile 9, Logout 10. Reordering myHeaderItems means changing
        // these positions too.
        if (headerTitle.getHeaderTitle().equalsIgnoreCase("Media") && groupPosition == 6) {

            if (((MainActivity) _context).getFromSP("media_counts_id").equalsIgnoreCase("Media")) {
                if (((MainActivity) _context).ShowMedia) {
                    setCount(viewHolder.tv_counts, "media_count_value");
                }
            } else {
                viewHolder.tv_counts.setVisibility(View.GONE);
            }

            Drawable drawable = _context.getResources().getDrawable(R.drawable.media);
            Drawable wrapDrawable = DrawableCompat.wrap(drawable);
            wrapDrawable = wrapDrawable.mutate();
            DrawableCompat.setTint(wrapDrawable, Color.parseColor("#E0001B"));
            viewHolder.iv_group_item.setImageDrawable(drawable);


        } else if (headerTitle.getHeaderTitle().equalsIgnoreCase("Contact Us") && groupPosition == 7) {
            viewHolder.tv_counts.setVisibility(View.GONE);
            Drawable drawable = _context.getResources().getDrawable(R.drawable.contact);
            Drawable wrapDrawable = DrawableCompat.wrap(drawable);
            wrapDrawable = wrapDrawable.mutate();
            DrawableCompat.setTint(wrapDrawable, Color.parseColor("#E0001B"));
            viewHolder.iv_group_item.setImageDrawable(drawable);

        } else if (headerTitle.getHeaderTitle().equalsIgnoreCase("Groups") && groupPosition == 1) {
            viewHolder.tv_counts.setVisibility(View.GONE);
            Drawable drawable = _context.getResources().getDrawable(R.drawable.group);
            Drawable wrapDrawable = DrawableCompat.wrap(drawable);
            wrapDrawable = wrapDrawable.mutate();
            DrawableCompat.setTint(wrapDrawable, Color.parseColor("#E0001B"));
            viewHolder.iv_group_item.setImageDrawable(drawable);


        } else if (headerTitle.getHeaderTitle().equalsIgnoreCase("Support") && groupPosition == 8) {
            viewHolder.tv_counts.setVisibility(View.GONE);
            Drawable drawable = _context.getResources().getDrawable(R.drawable.support);
            Drawable wrapDrawable = DrawableCompat.wrap(drawable);
            wrapDrawable = wrapDrawable.mutate();
            DrawableCompat.setTint(wrapDrawable, Color.parseColor("#E0001B"));

            viewHolder.iv_group_item.setImageDrawable(drawable);


        } else if (headerTitle.getHeaderTitle().equalsIgnoreCase("Profile") && groupPosition == 9) {
            viewHolder.tv_counts.setVisibility(View.GONE);
            Drawable drawable = _context.getResources().getDrawable(R.drawable.settings);
            Drawable wrapDrawable = DrawableCompat.wrap(drawable);
            wrapDrawable = wrapDrawable.mutate();
            DrawableCompat.setTint(wrapDrawable, Color.parseColor("#E0001B"));
            viewHolder.iv_group_item.setImageDrawable(drawable);

        } else if (headerTitle.getHeaderTitle().equalsIgnoreCase("Logout") && groupPosition == 10) {
            viewHolder.tv_counts.setVisibility(View.GONE);
            Drawable drawable = _context.getResources().getDrawable(R.drawable.logout);
            Drawable wrapDrawable = DrawableCompat.wrap(drawable);
            wrapDrawable = wrapDrawable.mutate();
            DrawableCompat.setTint(wrapDrawable, Color.parseColor("#E0001B"));
            viewHolder.iv_group_item.setImageDrawable(drawable);

        } else if (headerTitle.getHeaderTitle().equalsIgnoreCase("Organizations") && groupPosition == 0) {
            viewHolder.tv_counts.setVisibility(View.GONE);
            Drawable drawable = _context.getResources().getDrawable(R.drawable.org_dark);
            Drawable wrapDrawable = DrawableCompat.wrap(drawable);
            wrapDrawable = wrapDrawable.mutate();
            DrawableCompat.setTint(wrapDrawable, Color.parseColor("#E0001B"));
            viewHolder.iv_group_item.setImageDrawable(drawable);
        } else if (headerTitle.getHeaderTitle().equalsIgnoreCase("Events") && groupPosition == 2) {
            viewHolder.tv_counts.setVisibility(View.GONE);
            Drawable drawable = _context.getResources().getDrawable(R.drawable.events);
            Drawable wrapDrawable = DrawableCompat.wrap(drawable);
            wrapDrawable = wrapDrawable.mutate();
            DrawableCompat.setTint(wrapDrawable, Color.parseColor("#E0001B"));
            viewHolder.iv_group_item.setImageDrawable(drawable);


        } else if (headerTitle.getHeaderTitle().equalsIgnoreCase("Alerts") && groupPosition == 3) {

            if (((MainActivity) _context).getFromSP("alert_counts_id").equalsIgnoreCase("Alerts")) {
                if (((MainActivity) _context).ShowAlerts) {
                    setCount(viewHolder.tv_counts, "alert_count_value");
                }
            } else {
                viewHolder.tv_counts.setVisibility(View.GONE);
            }
            Drawable drawable = _context.getResources().getDrawable(R.drawable.bell);
            Drawable wrapDrawable = DrawableCompat.wrap(drawable);
            wrapDrawable = wrapDrawable.mutate();
            DrawableCompat.setTint(wrapDrawable, Color.parseColor("#E0001B"));
            viewHolder.iv_group_item.setImageDrawable(drawable);


        } else if (headerTitle.getHeaderTitle().equalsIgnoreCase("Noticeboard") && groupPosition == 4) {

            if (((MainActivity) _context).getFromSP("noticeboard_counts_id").equalsIgnoreCase("Noticeboard")) {
                if (((MainActivity) _context).ShowNoticeboards) {
                    setCount(viewHolder.tv_counts, "noticeboard_count_value");
                }
            } else {
                viewHolder.tv_counts.setVisibility(View.GONE);
            }

            Drawable drawable = _context.getResources().getDrawable(R.drawable.newslatter);
            Drawable wrapDrawable = DrawableCompat.wrap(drawable);
            wrapDrawable = wrapDrawable.mutate();
            DrawableCompat.setTint(wrapDrawable, Color.parseColor("#E0001B"));
            viewHolder.iv_group_item.setImageDrawable(drawable);


        } else if (headerTitle.getHeaderTitle().equalsIgnoreCase("Blogs") && groupPosition == 5) {
            // The stored id here must be "Blog", not the header title "Blogs", for the badge to be
            // considered.
            if (((MainActivity) _context).getFromSP("blog_counts_id").equalsIgnoreCase("Blog")) {
                if (((MainActivity) _context).ShowBlogs) {
                    setCount(viewHolder.tv_counts, "blog_count_value");
                }
            } else {
                viewHolder.tv_counts.setVisibility(View.GONE);
            }

            Drawable drawable = _context.getResources().getDrawable(R.drawable.blogs);
            Drawable wrapDrawable = DrawableCompat.wrap(drawable);
            wrapDrawable = wrapDrawable.mutate();
            DrawableCompat.setTint(wrapDrawable, Color.parseColor("#E0001B"));
            viewHolder.iv_group_item.setImageDrawable(drawable);
        } else {
            viewHolder.tv_counts.setVisibility(View.GONE);
        }


        viewHolder.lbl_list_header_new.setText(headerTitle.getHeaderTitle());

        // Overrides the icon chosen above for group 0 by expansion state, whatever that group's
        // title. Collapsed uses org_dark and expanded uses org_light.
        if ((groupPosition == 0) && (!isExpanded)) {
            Drawable drawable = _context.getResources().getDrawable(R.drawable.org_dark);
            Drawable wrapDrawable = DrawableCompat.wrap(drawable);
            wrapDrawable = wrapDrawable.mutate();
            DrawableCompat.setTint(wrapDrawable, Color.parseColor("#E0001B"));
            viewHolder.iv_group_item.setImageDrawable(drawable);
        }
        // Only group 0 switches to grey text and the collapse arrow when expanded. Every other
        // group, and a collapsed group 0, gets black text and the expand arrow.
        if ((groupPosition == 0) && (isExpanded)) {
            Drawable drawable = _context.getResources().getDrawable(R.drawable.org_light);
            Drawable wrapDrawable = DrawableCompat.wrap(drawable);
            wrapDrawable = wrapDrawable.mutate();
            DrawableCompat.setTint(wrapDrawable, Color.parseColor("#E0001B"));
            viewHolder.iv_group_item.setImageDrawable(drawable);

            viewHolder.lbl_list_header_new.setTextColor(Color.GRAY);

            Drawable drawable2 = _context.getResources().getDrawable(R.drawable.collapse);
            Drawable wrapDrawable2 = DrawableCompat.wrap(drawable2);
            wrapDrawable2 = wrapDrawable2.mutate();
            DrawableCompat.setTint(wrapDrawable2, Color.parseColor("#E0001B"));
            viewHolder.iv_expand.setImageDrawable(drawable2);

        } else {
            viewHolder.lbl_list_header_new.setTextColor(Color.BLACK);

            Drawable drawable = _context.getResources().getDrawable(R.drawable.expand);
            Drawable wrapDrawable = DrawableCompat.wrap(drawable);
            wrapDrawable = wrapDrawable.mutate();
            DrawableCompat.setTint(wrapDrawable, Color.parseColor("#E0001B"));
            viewHolder.iv_expand.setImageDrawable(drawable);
        }

        // A group with no children shows no expand arrow.
        if (getChildrenCount(groupPosition) == 0) {
            viewHolder.iv_expand.setVisibility(View.GONE);
        } else {
            viewHolder.iv_expand.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the child row's views in the view tag so recycled rows skip findViewById.
     */
    class ViewHolderChild {
        RelativeLayout rl_child_row;
        ImageView iv_child_selected;
        ImageView iv_last_child;
        ImageView iv_drawer_edit;
        TextView lbl_list_item;

    }
    /**
     * Same caching for group rows.
     */
    class ViewHolder {
        RelativeLayout rl_grup_row;
        ImageView iv_group_item;
        ImageView iv_expand;
        TextView lbl_list_header_new;
        TextView tv_counts;

    }

    /**
     * A value of "0" hides the badge, anything above 9 shows "9+" and smaller values show as
     * stored. For example "12" gives "9+" and "7" gives "7". A non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    private void setCount(TextView tv_count, String sp) {
        if (((MainActivity) _context).getFromSP(sp).equalsIgnoreCase("0")) {
            tv_count.setVisibility(View.GONE);
        } else {
            tv_count.setVisibility(View.VISIBLE);
            if (Integer.parseInt(((MainActivity) _context).getFromSP(sp)) > 9) {
                tv_count.setText("9+");
            } else {
                tv_count.setText(((MainActivity) _context).getFromSP(sp));
            }
        }
    }


}
