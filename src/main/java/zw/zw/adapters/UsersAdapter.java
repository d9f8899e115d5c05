/*
 * Shows a mixed list of User objects and AdView banners held in recyclerItems. getItemViewType
 * picks the banner type only for a non-zero multiple of Constants.ITEM_PER_AD that holds no User.
 * onCreateViewHolder inflates a user card or a banner container for that type, and
 * onBindViewHolder fills the card or moves the AdView into the container. Item count and binding
 * read only recyclerItems. Card clicks go from the holder's onClick to the
 * RecyclerViewClickListener, which is looked up at click time, so setOnClickListener must come
 * before the first click.
 */
package zw.zw.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import zw.zw.R;
import zw.zw.models.User;
import zw.zw.utils.Constants;
import zw.zw.utils.Utilities;

public class UsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "UsersAdapter";

    private static final int ITEM_USER = 0;
    private static final int ITEM_BANNER_ADS = 1;

    private Context mCtx;
    private List<User> userList;

    /**
     * Users and AdViews in display order, shared with the caller by reference; changes to it need
     * a notify call to reach the screen.
     */
    private List<Object> recyclerItems;

    public UsersAdapter(Context mCtx, List<User> userList, List<Object> recyclerItems) {
        this.mCtx = mCtx;
        this.recyclerItems = recyclerItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The default case falls through to the banner branch, so any type other than ITEM_USER
        // gets a banner container.
        switch (viewType) {
            case ITEM_USER:
                View userCard= LayoutInflater
                        .from(parent.getContext()).inflate(R.layout.user_standard_card, parent, false);
                // The holder gets the current mListener and stores it back into the same adapter
                // field.
                return new UsersViewHolder(userCard, mListener);
            default:
            case ITEM_BANNER_ADS:
                View bannerContainer= LayoutInflater
                        .from(parent.getContext()).inflate(R.layout.banner_ad_container, parent, false);
                return new BannerAdViewHolder(bannerContainer);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The type is recomputed from the position in the same way as when the holder was created,
        // so an ITEM_USER row holds a UsersViewHolder for the cast below.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case ITEM_USER:
                // A row of ITEM_USER type that holds no User, such as an AdView at position 0, is
                // left as it was.
                if (recyclerItems.get(position) instanceof User) {
                    UsersViewHolder usersHolder= (UsersViewHolder) holder;
                    User user = (User)recyclerItems.get(position);

                    usersHolder.userLgName.setText(user.getName());

                    String yearWord= mCtx.getResources().getString(R.string.year);

                    String resiTmp= user.getCountry();

                    String genderVa= user.getGenderValue();

                    // Trimming makes whitespace-only text count as empty below.
                    String slogen = user.getAnotherDta().trim();

                    // Age 0 keeps the country alone; otherwise gender text "Female", country
                    // "Jordan", age 25 and yearWord "years" give "Female . Jordan . 25 years".
                    if (user.getAge() != 0) {
                        resiTmp= genderVa + " . " + resiTmp + " . " + user.getAge() + " " + yearWord;
                    }

                    // Both views are reset on each bind because a recycled card keeps the
                    // visibility set for its previous user.
                    if (!slogen.isEmpty()) {

                        // The details view is only shown again when the title was gone.
                        if (usersHolder.abotuTitle.getVisibility() == View.GONE) {
                            usersHolder.abotuTitle.setVisibility(View.VISIBLE);
                            usersHolder.abotuMeDetails.setVisibility(View.VISIBLE);
                        } else {
                            usersHolder.abotuTitle.setVisibility(View.VISIBLE);
                        }

                        usersHolder.abotuMeDetails.setText(slogen);

                    } else {
                        usersHolder.abotuTitle.setVisibility(View.GONE);
                        usersHolder.abotuMeDetails.setVisibility(View.GONE);
                    }




                    usersHolder.ageAndWhereResidence.setText(resiTmp);

                    // Load Image
                    Utilities.loadUserPhoto(
                            user.getPhotoFullLink(),
                            usersHolder.userPhoto,
                            user.getGender(),
                            mCtx,
                            0
                    );
                    // Each clickable view carries this row's User, which onClick passes on.
                    usersHolder.topOfCardLinearLayout.setTag(user);

                    usersHolder.memberProfileBtn.setTag(user);
                    usersHolder.sendPrivateMessageBtn.setTag(user);
                    usersHolder.addToFavBtn.setTag(user);
                    usersHolder.banMemberBtn.setTag(user);
                    usersHolder.reportMemberBtn.setTag(user);

                }
                break;
            case ITEM_BANNER_ADS:
                // A banner row holding anything other than an AdView is left unbound.
                if (recyclerItems.get(position) instanceof AdView) {
                    AdView adView = (AdView) recyclerItems.get(position);

                    ViewGroup adCardView= (ViewGroup) holder.itemView;

                    // A recycled container may still hold an earlier AdView, so it is emptied
                    // first.
                    if (adCardView.getChildCount() > 0) {
                        adCardView.removeAllViews();
                    }

                    // A view can have only one parent, and addView throws IllegalStateException
                    // otherwise, so the AdView is first detached from any container it was shown
                    // in.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    adCardView.addView(adView);

                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return recyclerItems == null ? 0 : recyclerItems.size();
    }

    /**
     * Sets userList only when list1 has items; list1 must not be null. The rows shown still come
     * from recyclerItems.
     */
    public void setList(List<User> list1) {

        if(list1.size() > 0 ) {
            this.userList = list1;
        }

    }

    public interface OnItemClickListener {}

    private OnItemClickListener listener;

    public interface RecyclerViewClickListener {
        public void onClickCustom(View view, int position, User user);
    }

    private RecyclerViewClickListener mListener;

    class UsersViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView userPhoto;
        TextView userLgName;
        TextView ageAndWhereResidence;
        TextView zwajType;
        TextView abotuTitle;
        TextView abotuMeDetails;

        ImageView sendPrivateMessageBtn;
        ImageView addToFavBtn;
        LinearLayout topOfCardLinearLayout;
        ImageView memberProfileBtn;
        ImageView banMemberBtn;
        ImageView reportMemberBtn;

        /**
         * Caches the card's views and registers itself as their click handler.
         */
        public UsersViewHolder(@NonNull @NotNull View itemView, RecyclerViewClickListener listener) {
            super(itemView);

            userPhoto= itemView.findViewById(R.id.userPhoto);
            userLgName= itemView.findViewById(R.id.userLgName);
            ageAndWhereResidence= itemView.findViewById(R.id.ageAndWhereResidence);
            zwajType= itemView.findViewById(R.id.zwajType);
            abotuTitle= itemView.findViewById(R.id.abotuMeTitle);
            abotuMeDetails= itemView.findViewById(R.id.abotuMeDetails);
            sendPrivateMessageBtn= itemView.findViewById(R.id.sendPrivateMessageBtn);
            addToFavBtn= itemView.findViewById(R.id.addToFavBtn);
            topOfCardLinearLayout= itemView.findViewById(R.id.topOfCardLinearLayout);
            memberProfileBtn= itemView.findViewById(R.id.memberProfileBtn);
            banMemberBtn= itemView.findViewById(R.id.banMemberBtn);
            reportMemberBtn= itemView.findViewById(R.id.reportMemberBtn);

            // Replaces the adapter-wide click listener with the one passed in
            mListener=  listener;

            // The holder handles clicks on all six views and tells them apart by id.
            topOfCardLinearLayout.setOnClickListener(this);
            memberProfileBtn.setOnClickListener(this);
            sendPrivateMessageBtn.setOnClickListener(this);
            addToFavBtn.setOnClickListener(this);
            banMemberBtn.setOnClickListener(this);
            reportMemberBtn.setOnClickListener(this);





        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or a layout is pending.
            switch (v.getId()) {
                case R.id.topOfCardLinearLayout:
                    mListener.onClickCustom(topOfCardLinearLayout, getAdapterPosition(), (User)v.getTag());
                    break;
                case R.id.memberProfileBtn:
                    mListener.onClickCustom(memberProfileBtn, getAdapterPosition(), (User)v.getTag());
                    break;
                case R.id.sendPrivateMessageBtn:
                    mListener.onClickCustom(sendPrivateMessageBtn, getAdapterPosition(), (User)v.getTag());
                    break;
                case R.id.addToFavBtn:
                    mListener.onClickCustom(addToFavBtn, getAdapterPosition(), (User)v.getTag());
                    break;
                case R.id.banMemberBtn:
                    mListener.onClickCustom(banMemberBtn, getAdapterPosition(), (User)v.getTag());
                    break;
                case R.id.reportMemberBtn:
                    mListener.onClickCustom(reportMemberBtn, getAdapterPosition(), (User)v.getTag());
                    break;
            }
        }
    }

    /**
     * Also the field handed to each new card holder in onCreateViewHolder.
     */
    public void setOnClickListener(RecyclerViewClickListener listener) {this.mListener = listener;}

    public static class BannerAdViewHolder extends RecyclerView.ViewHolder {
        public BannerAdViewHolder(View v) {
            super(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A banner only appears at a non-zero multiple of ITEM_PER_AD that does not hold a User;
        // for example, position 20 holding an AdView is a banner, position 20 holding a User is a
        // card.
        if ( position != 0 &&!(recyclerItems.get(position) instanceof User) && position%Constants.ITEM_PER_AD==0) {
            return ITEM_BANNER_ADS;
        }
        return ITEM_USER;
    }
}
