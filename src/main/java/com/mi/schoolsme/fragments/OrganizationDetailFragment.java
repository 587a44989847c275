/*
 * Shows a list of community contact details under the activity's shared header, filled from one
 * POST request sent when the view is built. initComponents sets up the RecyclerView and header,
 * then calls getContactDetailsAPI with the stored member id and the activity's COMID and COMTYPE.
 * Volley delivers the reply to vollygetContactDetails, which parses it with LoganSquare. On status
 * "1" it refills auto_array and attaches a new ListOfOrganizationDetailAdapter over that same
 * list. Each row shows only the fields CommonMethods.isAllow accepts, and enables the social
 * buttons only when their links pass the same check.
 */
package com.mi.schoolsme.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bluelinelabs.logansquare.LoganSquare;
import com.mi.schoolsme.MainActivity;
import com.mi.schoolsme.R;
import com.mi.schoolsme.apis.CommonMethods;
import com.mi.schoolsme.apis.WebApi;
import com.mi.schoolsme.apis.WebService;
import com.mi.schoolsme.models.GetContactDetailsModel;

import java.util.ArrayList;
import java.util.HashMap;

public class OrganizationDetailFragment extends BaseFragment {
	
	RecyclerView rv_organization_detail;
	private RecyclerView.Adapter mAdapter;
	LinearLayoutManager layoutManager;
	/**
	 * Shared with every adapter this fragment creates, which keeps a reference rather than a copy,
	 * so the adapter's add and remove change this list too. It is cleared and refilled on each
	 * successful response.
	 */
	ArrayList<GetContactDetailsModel.Data> auto_array=new ArrayList<GetContactDetailsModel.Data>();
	RelativeLayout header;
	TextView tv_header,tv_done_left;
	ImageView iv_drawer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
		// Records on the activity which fragment is showing; the string is the fragment's class
		// name.
		mActivity.CurrentFragment="OrganizationDetailFragment";
		initComponents(view);
		return view;
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    /**
     * The RecyclerView is assigned here before the request goes out at the end, because the
     * response listener calls setAdapter on it.
     */
    public void initComponents(View v) {
    	
    	mActivity.drawerdisable(false);
    	mActivity.GoneHeaderChilds();
    	
    	layoutManager=new LinearLayoutManager(mActivity);
    	
    	rv_organization_detail=(RecyclerView)v.findViewById(R.id.rv_organization_detail);
    	// Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
    	// relayout of itself on updates.
    	rv_organization_detail.setHasFixedSize(true);
    	
    	layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    	rv_organization_detail.setLayoutManager(layoutManager);
    	// These header views belong to the activity layout, not this fragment, so they are found
    	// through mActivity.
    	iv_drawer=(ImageView)mActivity.findViewById(R.id.iv_drawer);
    	tv_done_left=(TextView)mActivity.findViewById(R.id.tv_done_left);
    	iv_drawer.setVisibility(View.VISIBLE);
    	
    	tv_header=(TextView)mActivity.findViewById(R.id.tv_header);
    	header=(RelativeLayout)mActivity.findViewById(R.id.header);
    	header.setVisibility(View.VISIBLE);
    	
    	tv_header.setVisibility(View.VISIBLE);
		tv_header.setText("Contact Details");
		
		tv_done_left.setVisibility(View.VISIBLE);
		tv_done_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mActivity.clickOfEvents();
			}
		});
		
		// The member id comes from the activity's stored preferences, read under the key
		// "memberid".
		getContactDetailsAPI(mActivity.getFromSP("memberid"));
    }
    
    @Override
    	public void onAttach(Activity activity) {
    		super.onAttach(activity);
    	}
    	
    	@Override
    	public void onDetach() {
    		super.onDetach();
    	}
    	
    	
    	// Listeners are used for get response api
//    	Listener of Get Contact Details
        Response.Listener<String> vollygetContactDetails = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                	
                	GetContactDetailsModel getContactDetailsModelResponse = LoganSquare.parse(response,GetContactDetailsModel.class);
                      // Only status "1" updates the list; any other status leaves the rows and
                      // adapter as they were, with nothing shown to the user. A parse failure or a
                      // null field in the chain throws and is printed by the catch below.
                      if (getContactDetailsModelResponse.getResponse().getStatus().equals("1")) {
                    		auto_array.clear();
                    		// Copies the response's Data array element by element; for example, a
                    		// response holding three entries gives three list items and three
                    		// rows.
                    		for(int i=0;i<getContactDetailsModelResponse.getResponse().getData().length;i++){   			
                    			auto_array.add(getContactDetailsModelResponse.getResponse().getData()[i]);
                    		}
                    	 // A new adapter is attached on every successful response rather than
                    	 // notifying the old one, so the RecyclerView rebuilds all rows from
                    	 // auto_array.
                    	 mAdapter = new ListOfOrganizationDetailAdapter(auto_array,mActivity);
                         rv_organization_detail.setAdapter(mAdapter); 
                      }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

//  Error listener of Get Contact Details
     Response.ErrorListener ErrorgetContactDetails = new Response.ErrorListener() {

         @Override
         public void onErrorResponse(VolleyError arg0) {
            // On a network error the list keeps whatever it showed before; the error goes only to
            // CommonMethods.setVolleyError.
            CommonMethods.setVolleyError(false, arg0);
         }
     };

	
    /**
     * Binds GetContactDetailsModel.Data entries to row_contact_us rows, one row per entry in
     * mDataset.
     */
    public class ListOfOrganizationDetailAdapter extends RecyclerView.Adapter<ListOfOrganizationDetailAdapter.ViewHolder> {
        private ArrayList<GetContactDetailsModel.Data> mDataset;

        Context cont;
        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_org_name,tv_tel_number,tv_fax_number,tv_emailid,tv_website_url,tv_address_value;
            RelativeLayout rl_tel,rl_fax,rl_email,rl_website,rl_address;
            Button btn_facebook,btn_twitter;

            /**
             * Looks up each row view once, when the holder is created, so binding does not search
             * the view tree again.
             */
            public ViewHolder(View v) {
                super(v);
                tv_org_name=(TextView)v.findViewById(R.id.tv_org_name);
                tv_tel_number=(TextView)v.findViewById(R.id.tv_tel_number);

                tv_emailid=(TextView)v.findViewById(R.id.tv_emailid);
                tv_website_url=(TextView)v.findViewById(R.id.tv_website_url);
                tv_address_value=(TextView)v.findViewById(R.id.tv_address_value);
                

				btn_facebook=(Button) v.findViewById(R.id.btn_facebook);
				btn_twitter=(Button) v.findViewById(R.id.btn_twitter);
            }
            
        }

       // Add a new item to the RecyclerView on a predefined position
        public void add(int position, GetContactDetailsModel.Data item) {
            mDataset.add(position, item);
            notifyItemInserted(position);
        }

       // Remove the RecyclerView item at the given position
        public void remove(int position) {
            mDataset.remove(position);
            notifyItemRemoved(position);
        }

       // Provide a suitable constructor (depends on the kind of dataset)
        public  ListOfOrganizationDetailAdapter(ArrayList<GetContactDetailsModel.Data> myDataset,Context context) {
            mDataset = myDataset;
           
            cont=context;
        }

       // Create new views (invoked by the layout manager)
        @Override
        public ListOfOrganizationDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {
           // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_contact_us, parent, false);
            return new ViewHolder(v);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        	
        	// All row values are captured as final locals so the click listeners below open this
        	// row's links, not those of a later bind.
        	final GetContactDetailsModel.Data ContactDetailsData = mDataset.get(position);
        	
        	final String FBLink=ContactDetailsData.getCommunityFaceBook();
        	final String TwitterLink=ContactDetailsData.getCommunityTwitter();
        	
        	final String CommunityName=ContactDetailsData.getCommunityName();
        	final String CommunityPhone=ContactDetailsData.getCommunityPhone();
        	final String CommunityFax=ContactDetailsData.getCommunityFax();
        	final String CommunityEmail=ContactDetailsData.getCommunityEmail();
        	final String CommunityWebsite=ContactDetailsData.getCommunityWebsite();
        	final String CommunityAddress=ContactDetailsData.getCommunityAddress();
        	final String CommunityID=ContactDetailsData.getCommunityID();
        	
          	try {

          		// The name color comes from the activity's lookup by community id. A string
          		// Color.parseColor cannot read throws here, and the catch then skips every later
          		// step of this bind.
          		holder.tv_org_name.setTextColor(Color.parseColor(mActivity.getCommunityColor(CommunityID)));
          		
          		holder.tv_org_name.setText(CommunityName);
          		
          		// Visibility is set in both branches because holders are recycled: a row hidden
          		// for a missing phone would otherwise stay hidden when reused for an entry that
          		// has one.
          		if(CommonMethods.isAllow(CommunityPhone)){
          			holder.tv_tel_number.setText(CommunityPhone);
          			holder.tv_tel_number.setVisibility(View.VISIBLE);
          		}else{
          			holder.tv_tel_number.setVisibility(View.GONE);
          		}
          		 if(CommonMethods.isAllow(CommunityEmail)){
	                
	                holder.tv_emailid.setText(CommunityEmail);
          			holder.tv_emailid.setVisibility(View.VISIBLE);
          		}else{
          			holder.tv_emailid.setVisibility(View.GONE);
          		}
          		 
          		if(CommonMethods.isAllow(CommunityWebsite)){
          			
          			holder.tv_website_url.setText(CommunityWebsite);
          			holder.tv_website_url.setVisibility(View.VISIBLE);
          		}else{
          			holder.tv_website_url.setVisibility(View.GONE);
          		}
          		if(CommonMethods.isAllow(CommunityAddress)){
          			
          			holder.tv_address_value.setText(CommunityAddress);
          			holder.tv_address_value.setVisibility(View.VISIBLE);
          		}else{
          			holder.tv_address_value.setVisibility(View.GONE);
          		}
          		
          		// Both branches set the button's enabled state and background, so a recycled
          		// holder cannot carry over the previous row's state.
          		if(CommonMethods.isAllow(FBLink)){
		 			  
					holder.btn_facebook.setEnabled(true);
					holder.btn_facebook.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.fb_button));
					holder.btn_facebook.setTextColor(Color.WHITE);
					
				}else{
					
					holder.btn_facebook.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.disable_button));
					holder.btn_facebook.setEnabled(false);
				}
          		if(CommonMethods.isAllow(TwitterLink)){
					 
					holder.btn_twitter.setEnabled(true);
					holder.btn_twitter.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.twitter_button));
					holder.btn_twitter.setTextColor(Color.WHITE);
					
		 			}else{
						
						holder.btn_twitter.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.disable_button));
						holder.btn_twitter.setEnabled(false);
					}
          		 
          		
//          		open link on the click of button
				holder.btn_facebook.setOnClickListener(new View.OnClickListener() {
			 			
						@Override
			 			public void onClick(View v) {
			 				methods.openLinkInBrowser(FBLink);
			 			} 
						 });
			 			
				holder.btn_twitter.setOnClickListener(new View.OnClickListener() {
		 			
					@Override
		 			public void onClick(View v) {
		 				methods.openLinkInBrowser(TwitterLink);
		 			} 
					 });
				
        	} catch (Exception e) {
  				e.printStackTrace();
  			}
        	
        }

       // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return mDataset.size();
        }
    }
    
    /**
     * Sends the contact request as form fields: member id, plus the activity's static COMID and
     * COMTYPE. The reply goes to the two listeners above. No progress indicator is shown for this
     * call.
     */
    public void getContactDetailsAPI(String memberid){
    	 HashMap<String, String> map = new HashMap<String, String>();
 		
    	 map.put(WebService.getContactDetails.memberid, memberid);
 		map.put(WebService.getContactDetails.memberid, memberid);
 		
 		map.put(WebService.getContactDetails.comid, MainActivity.COMID);
 		map.put(WebService.getContactDetails.comtype, MainActivity.COMTYPE);
 		
         WebApi.setvolleyPost(WebService.getContactDetails.getContactDetailsUrl,
        		 vollygetContactDetails,ErrorgetContactDetails, map);
    }


}
