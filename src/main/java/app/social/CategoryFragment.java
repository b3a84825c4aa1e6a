/*
 * Shows a grid of site categories with a page indicator and view pager, plus a banner ad and an
 * interstitial ad from the Google Mobile Ads SDK. Grid taps go to an item click listener that is
 * given this fragment. loadCategory fills the static sites list for a category index from 0 to 5,
 * and scheduleLoad posts a task that receives the fragment and a position. openCategory builds an
 * intent for ChildActivity with a header title, then uses a counter stored in shared preferences
 * to decide whether to show the interstitial or start the activity straight away. The interstitial
 * is built in onCreateView but only requested in onResume, so it can be shown only after a request
 * started there has finished loading.
 */
package app.social;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lanrora.SocialClub.R;
import com.lanrora.com.CategoryAdapter;
import com.lanrora.com.ChildActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.modelstorage.model.ModelItem;

import java.util.ArrayList;
import java.util.List;

import utils.CirclePageIndicator;
import utils.PageIndicatorBase;

/**
 * Each helper object (item click, touch, load task, interstitial listener) is built with a
 * reference to this fragment, so they can reach its fields and methods such as intent,
 * loadCategory and openCategory.
 */
public class CategoryFragment extends Fragment {
    /**
     * Created once per view in setupInterstitial, loaded from onResume and shown only from
     * openCategory when the stored counter is 0.
     */
    private InterstitialAd interstitialAd;
    /**
     * Banner ad found in the inflated layout. The lifecycle methods below forward pause, resume
     * and destroy to it, and the null checks cover calls made before onCreateView has assigned it.
     */
    private AdView adView;
    PageIndicatorBase indicator;
    List<Object> pagerItems;
    /**
     * Cached in onCreate so setupInterstitial and the shared preferences lookup in openCategory
     * have a context; onCreate runs before onCreateView, so the field is set before
     * setupInterstitial uses it.
     */
    FragmentActivity activity;
    /**
     * Kept as a field rather than a local so the intent built by openCategory stays reachable
     * after the method returns, including when the interstitial is shown instead of starting the
     * activity.
     */
    Intent intent;
    boolean loading = false;
    /**
     * Both this and loadTask are replaced on every scheduleLoad call, so they only refer to the
     * most recent posted load.
     */
    Handler handler;
    Runnable loadTask;
    ViewPager viewPager;
    /**
     * Static, so one list is shared by every instance and outlives the fragment. It stays null
     * until loadCategory runs with a position from 0 to 5, and it keeps its last contents when
     * called with any other position.
     */
    public static List<ModelItem> sites = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is non-null here because onCreate runs after the fragment is attached.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be looked up from this inflated view before the listener setup below, since
        // initViews is what assigns indicator and viewPager.
        View view = inflater.inflate(R.layout.activity_main,container,false);
        initViews(view);
        // Initialises the ads SDK with the banner unit id string before the first banner request
        // is made.
        MobileAds.initialize(getActivity(),getResources().getString(R.string.ad_unit_id));
        adView = (AdView) view.findViewById(R.id.ad_view);
        // The emulator is registered as a test device, so requests made from an emulator get test
        // ads while real devices get normal ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);
        // Only creates and configures the interstitial; no request is sent until onResume.
        setupInterstitial();
        // The indicator and the pager each get their own listener instance, so callbacks can
        // arrive from either one.
        indicator.setOnPageChangeListener(new PageChangeListener());
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setOnTouchListener(new TouchListener(this));
        return view;
    }

    /**
     * Must run before any code that reads viewPager or indicator, because it is the only place in
     * this class that assigns them.
     */
    private void initViews(View view){

        viewPager = (ViewPager)view.findViewById(R.id.view_pager);
        // The cast requires the layout's indicator view to be a CirclePageIndicator, and it is
        // stored as the more general PageIndicatorBase.
        indicator = (CirclePageIndicator)view.findViewById(R.id.indicator);
        GridView gridView = (GridView)view.findViewById(R.id.gridview);
        gridView.setAdapter(new CategoryAdapter(getActivity()));
        // The listener gets this fragment so a tap can be routed back to methods such as
        // openCategory or scheduleLoad.
        gridView.setOnItemClickListener(new ItemClickListener(this));
    }
    /**
     * Handler() binds to the calling thread's Looper, so this must be called from a thread that
     * has one, normally the main thread. post queues the task for a later pass of the message loop
     * instead of running it straight away, so the caller returns before the load happens.
     */
    public void scheduleLoad(final int position) {
        handler = new Handler();
        loadTask = new LoadRunnable(CategoryFragment.this, position);
        handler.post(loadTask);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Builds a new list of ModelItem entries (display name, URL string resource, icon drawable)
     * for one category. Positions 0 to 5 hold 18, 15, 14, 15, 15 and 15 entries. Any other
     * position leaves sites as it was, so a call with position 6 keeps the previous category's
     * list.
     */
    public void loadCategory(int position) {

        if(position == 0) {//social sites
            // Clearing the old list before replacing it empties that list object for any code that
            // still holds a reference to it, not just the static field.
            if(sites != null)
                sites.clear();
            sites = new ArrayList<>();
            sites.add(new ModelItem("Facebook",getResources().getString(R
                    .string.facebook_url), R.drawable.facebook));
            // This URL resource is also used for the first video-category entry, but with a
            // different drawable. Editing one string resource therefore changes both categories;
            // the same holds for a few other URLs shared between categories.
            sites.add(new ModelItem("Youtube",getResources().getString(R
                    .string.youtube_url), R.drawable.youtube));
            sites.add(new ModelItem("Twitter",getResources().getString(R
                    .string.twitter_url), R.drawable.twitter));
            sites.add(new ModelItem("LinkedIn",getResources().getString(R
                    .string.linkedin_url), R.drawable.linlinkedin));
            sites.add(new ModelItem("Pinterest",getResources().getString(R
                    .string.pintrest_url), R.drawable.pinterest));
            sites.add(new ModelItem("Google Plus",getResources().getString(R
                    .string.google_plus_url), R.drawable.google_plus));
            sites.add(new ModelItem("Tumblr",getResources().getString(R
                    .string.tumbler_url), R.drawable.tumblr));
            sites.add(new ModelItem("Instagram",getResources().getString(R
                    .string.instagram_url), R.drawable.instagram));
            sites.add(new ModelItem("Reddit",getResources().getString(R
                    .string.reddit_url), R.drawable.reddit));
            sites.add(new ModelItem("VK",getResources().getString(R
                    .string.kohtakte_url), R.drawable.vk));
            sites.add(new ModelItem("Flickr",getResources().getString(R
                    .string.flickr_url), R.drawable.flickr));
            sites.add(new ModelItem("Vine",getResources().getString(R
                    .string.vine_url), R.drawable.vine));
            sites.add(new ModelItem("Meetup",getResources().getString(R
                    .string.meetup_url), R.drawable.meetup));
            sites.add(new ModelItem("Ask.fm",getResources().getString(R
                    .string.ask_url), R.drawable.ask));
            sites.add(new ModelItem("ClassMates",getResources().getString(R
                    .string.classmate_url), R.drawable.class_mates));
            sites.add(new ModelItem("Badoo",getResources().getString(R
                    .string.badoo_url), R.drawable.badoo));
            sites.add(new ModelItem("Renren",getResources().getString(R
                    .string.renren_url), R.drawable.renren));
            sites.add(new ModelItem("Foursquare",getResources().getString(R
                    .string.foursquare_url), R.drawable.foursquare));
        }
        else if(position == 1) {//Dating sites
            if(sites != null)
                sites.clear();
            // The same clear-then-replace step as position 0 is repeated in every branch, so each
            // category always starts from an empty list.
            sites = new ArrayList<>();
            sites.add(new ModelItem("Match",getResources().getString(R
                    .string.match_url), R.drawable.match));
            sites.add(new ModelItem("PlentyOfFish",getResources().getString(R
                    .string.plenty_url), R.drawable.pof));
            sites.add(new ModelItem("Zoosk",getResources().getString(R
                    .string.zoosk_url), R.drawable.zoosk));
            sites.add(new ModelItem("OkCupid",getResources().getString(R
                    .string.okcupid_url), R.drawable.okcupid));
            sites.add(new ModelItem("eHarmony",getResources().getString(R
                    .string.eharmony_url), R.drawable.eharmony));
            sites.add(new ModelItem("Badoo",getResources().getString(R
                    .string.badoo_url), R.drawable.badoo));
            sites.add(new ModelItem("ChristianMingle",getResources().getString(R
                    .string.christiansmingle_url), R.drawable.christian_mingle));
            sites.add(new ModelItem("OurTime",getResources().getString(R
                    .string.ourtime_url), R.drawable.ourtime));
            sites.add(new ModelItem("DateHookup",getResources().getString(R
                    .string.datehookup_url), R.drawable.date_hookup));
            sites.add(new ModelItem("BlackPeopleMeet",getResources().getString(R
                    .string.blackpeoplemeet_url), R.drawable.black_people_meet));
            sites.add(new ModelItem("HowAboutWe",getResources().getString(R
                    .string.howaboutwe_url), R.drawable.how_about_we));
            sites.add(new ModelItem("SeniorPeopleMeet",getResources().getString(R
                    .string.seniorpeoplemeet_url), R.drawable.senior_people_meet));
            sites.add(new ModelItem("SpeedDate",getResources().getString(R
                    .string.speeddate_url), R.drawable.speed_date));
            sites.add(new ModelItem("Chemistry",getResources().getString(R
                    .string.chemistr_url), R.drawable.chemistry));
            sites.add(new ModelItem("JDate",getResources().getString(R
                    .string.jdate_url), R.drawable.jdate));
        }
        else if(position == 2) {//video sites
            if(sites != null)
                sites.clear();
            sites = new ArrayList<>();
            sites.add(new ModelItem("YouTube",getResources().getString(R
                    .string.youtube_url), R.drawable.youtube_video));
            sites.add(new ModelItem("NetFlix",getResources().getString(R
                    .string.netflix_url), R.drawable.netflix));
            sites.add(new ModelItem("Vimeo",getResources().getString(R
                    .string.vimeo_url), R.drawable.vimeo));
            sites.add(new ModelItem("Yahoo! Screen",getResources().getString(R
                    .string.yahoo_screen_url), R.drawable.yahoo_screen));
            sites.add(new ModelItem("DailyMotion",getResources().getString(R
                    .string.dailymotion_url), R.drawable.dailymotion));
            sites.add(new ModelItem("Hulu",getResources().getString(R
                    .string.hulu_url), R.drawable.hulu));
            sites.add(new ModelItem("Twitch",getResources().getString(R
                    .string.twitch_url), R.drawable.twitch));
            sites.add(new ModelItem("LiveLeak",getResources().getString(R
                    .string.liveleak_url), R.drawable.liveleak));
            sites.add(new ModelItem("Vine",getResources().getString(R
                    .string.vine_url), R.drawable.vine_video));
            sites.add(new ModelItem("UStream",getResources().getString(R
                    .string.ustream_url), R.drawable.ustream));
            sites.add(new ModelItem("Break",getResources().getString(R
                    .string.break_url), R.drawable.break_live));
            sites.add(new ModelItem("TV",getResources().getString(R
                    .string.tv_url), R.drawable.tv));
            sites.add(new ModelItem("MetaCafe",getResources().getString(R
                    .string.metacafe_url), R.drawable.metacafe));
            sites.add(new ModelItem("Viewster",getResources().getString(R
                    .string.viewster_url), R.drawable.viewster));
        }
        else if(position == 3) {//virals sites
            if(sites != null)
                sites.clear();
            sites = new ArrayList<>();
            sites.add(new ModelItem("BuzzFeed",getResources().getString(R
                    .string.buzzfeed_video_url), R.drawable.buzzfeed));
            sites.add(new ModelItem("UpWorthy",getResources().getString(R
                    .string.upworthy_url), R.drawable.upworthy));
            sites.add(new ModelItem("ViralNova",getResources().getString(R
                    .string.viralnova_url), R.drawable.viralnova));
            sites.add(new ModelItem("ZergNet",getResources().getString(R
                    .string.zergnet_url), R.drawable.zergnet));
            sites.add(new ModelItem("LittleThings",getResources().getString(R
                    .string.littlethings_url), R.drawable.littlethings));
            sites.add(new ModelItem("Distractify",getResources().getString(R
                    .string.distractify_url), R.drawable.distractify));
            sites.add(new ModelItem("ThoughtCatalog",getResources().getString(R
                    .string.thoughtcatalog_url), R.drawable.thoughtcatalog));
            sites.add(new ModelItem("Ranker",getResources().getString(R
                    .string.ranker_url), R.drawable.ranker));
            sites.add(new ModelItem("PlayBuzz",getResources().getString(R
                    .string.playbuzz_url), R.drawable.playbuzz));
            sites.add(new ModelItem("Uproxx",getResources().getString(R
                    .string.uproxx_url), R.drawable.uproxx));
            sites.add(new ModelItem("PolicyMic",getResources().getString(R
                    .string.policymic_url), R.drawable.policymic));
            sites.add(new ModelItem("KnowYourMeme",getResources().getString(R
                    .string.knowyourmeme_url), R.drawable.knowyour_meme));
            sites.add(new ModelItem("DailyDot",getResources().getString(R
                    .string.dailydot_url), R.drawable.dailydot));
            sites.add(new ModelItem("TwistedSifter",getResources().getString(R
                    .string.twistedsifter_url), R.drawable.twisted_sifter));
            sites.add(new ModelItem("TwentyTwoWords",getResources().getString(R
                    .string.twentytwowords_url), R.drawable.twenty_two_words));
        }
        else if(position == 4) {//Funny sites
            if(sites != null)
                sites.clear();
            sites = new ArrayList<>();
            sites.add(new ModelItem("TheChive",getResources().getString(R
                    .string.thechive_url), R.drawable.thechive));
            sites.add(new ModelItem("Cracked",getResources().getString(R
                    .string.cracked_url), R.drawable.cracked));
            sites.add(new ModelItem("Break",getResources().getString(R
                    .string.break_funny_url), R.drawable.break_movies));
            sites.add(new ModelItem("EBaumsWorld",getResources().getString(R
                    .string.ebaumsworld_url), R.drawable.ebaumworld));
            sites.add(new ModelItem("FunnyOrDie",getResources().getString(R
                    .string.funnyordie_url), R.drawable.funnyordie));
            sites.add(new ModelItem("CheezBurger",getResources().getString(R
                    .string.cheezburger_url), R.drawable.cheezburger));
            sites.add(new ModelItem("QuickMeme",getResources().getString(R
                    .string.quickmeme_url), R.drawable.quickmeme));
            sites.add(new ModelItem("CollegeHumor",getResources().getString(R
                    .string.collegehumor_url), R.drawable.collegehumor));
            sites.add(new ModelItem("TheOnion",getResources().getString(R
                    .string.theonion_url), R.drawable.theonion));
            sites.add(new ModelItem("9GAG",getResources().getString(R
                    .string.gag_url), R.drawable.gag));
            sites.add(new ModelItem("FunnyJunk",getResources().getString(R
                    .string.funnyjunk_url), R.drawable.funnyjunk));
            sites.add(new ModelItem("Smosh",getResources().getString(R
                    .string.smosh_url), R.drawable.smosh));
            sites.add(new ModelItem("XKCD",getResources().getString(R
                    .string.xkcd_url), R.drawable.xkcd));
            sites.add(new ModelItem("Fark",getResources().getString(R
                    .string.fark_url), R.drawable.fark));
            sites.add(new ModelItem("TheOatMeal",getResources().getString(R
                    .string.theoatmeal_url), R.drawable.theoatmeal));
        }
        else if(position == 5) {//Movies sites
            if(sites != null)
                sites.clear();
            sites = new ArrayList<>();
            sites.add(new ModelItem("IMDB",getResources().getString(R
                    .string.imdb_url), R.drawable.imdb));
            sites.add(new ModelItem("Yahoo!Movies",getResources().getString(R
                    .string.yahoomovies_url), R.drawable.yahoomovies));
            sites.add(new ModelItem("Fandango",getResources().getString(R
                    .string.fandango_url), R.drawable.fandango));
            sites.add(new ModelItem("Rotten Tomatoes",getResources().getString(R
                    .string.rottentomatoes_url), R.drawable.rottentomatoes));
            sites.add(new ModelItem("MovieFone",getResources().getString(R
                    .string.moviefone_url), R.drawable.moviefone));
            sites.add(new ModelItem("MoviePilot",getResources().getString(R
                    .string.moviepilot_url), R.drawable.moviepilot));
            sites.add(new ModelItem("CinemaBlend",getResources().getString(R
                    .string.cinemablend_url), R.drawable.cinemablend));
            sites.add(new ModelItem("BoxOfficeMojo",getResources().getString(R
                    .string.boxofficemojo_url), R.drawable.boxofficemozo));
            sites.add(new ModelItem("ComingSoon",getResources().getString(R
                    .string.comingsoon_url), R.drawable.comingsoon));
            // This entry reads R.string.movies instead of a string ending in _url, so its link
            // comes from whatever that resource holds.
            sites.add(new ModelItem("Movies",getResources().getString(R
                    .string.movies), R.drawable.movies));
            sites.add(new ModelItem("MoviesWeb",getResources().getString(R
                    .string.moviesweb_url), R.drawable.movieweb));
            sites.add(new ModelItem("Flixster",getResources().getString(R
                    .string.flixster_url), R.drawable.flixster));
            sites.add(new ModelItem("MovieTickets",getResources().getString(R
                    .string.movietickets_url), R.drawable.movieticket));
            sites.add(new ModelItem("SlashFilm",getResources().getString(R
                    .string.slashfilm_url), R.drawable.slahfilm));
            sites.add(new ModelItem("Hollywood",getResources().getString(R
                    .string.hollywood_url), R.drawable.hollywood));
        }
    }


    /**
     * Uses the cached activity rather than getActivity(), and a separate interstitial unit id from
     * the banner id used in onCreateView. The listener gets this fragment so ad events can act on
     * its fields, such as the intent built by openCategory.
     */
    private void setupInterstitial() {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_ad_unit_id));
        interstitialAd.setAdListener(new InterstitialListener(this));
    }
    /**
     * Picks the header title from the position; a position outside 0 to 5 starts ChildActivity
     * without a headerName extra. The counter then decides the path. Trace with an interstitial
     * always loaded: 0 shows the ad and stores 1; 1 stores 2 and starts the activity; 2 stores 0
     * and starts the activity; so the ad appears on at most every third tap.
     */
    void openCategory(int position) {
        intent = new Intent(getActivity(), ChildActivity.class);
        if(position == 0) {
            intent.putExtra("headerName", getResources().getString(R.string.social_sites));
        }
        else if(position == 1) {
            intent.putExtra("headerName", getResources().getString(R.string.dating_sites));
        }
        else if(position == 2) {
            intent.putExtra("headerName", getResources().getString(R.string.video_sites));
        }
        else if(position == 3) {
            intent.putExtra("headerName", getResources().getString(R.string.virals_sites));
        }
        else if(position == 4) {
            intent.putExtra("headerName", getResources().getString(R.string.funny_sites));
        }
        else if(position == 5) {
            intent.putExtra("headerName", getResources().getString(R.string.movies_sites));
        }
        SharedPreferences sharedPreferences = activity.getSharedPreferences("socialclub", Context.MODE_PRIVATE);
        // The counter is kept in private preferences, so it survives across fragment instances and
        // app restarts. A missing value reads as 0, which makes the first tap eligible for an ad.
        int count = sharedPreferences.getInt("count",0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if(interstitialAd != null && interstitialAd.isLoaded()) {
            if(count == 0) {
                editor.putInt("count", 1);
                editor.commit();
                // The activity is not started on this path; the intent stays in the field for code
                // that can reach it after the ad.
                interstitialAd.show();

            }
            else {
                // Only values 1 and 2 reach this branch here. 2 wraps back to 0 and 1 advances to
                // 2, which sets up the next ad-eligible tap.
                if(count >= 2) {
                    editor.putInt("count", 0);
                }
                else if(count != 0) {
                    editor.putInt("count",count + 1);
                }
                editor.commit();
                getActivity().startActivity(intent);
            }

        }
        else {
            // With no loaded ad and a count of 0, neither branch writes, so the count stays 0 and
            // the next tap with a loaded ad shows it instead of skipping a turn.
            if(count >= 2) {
                editor.putInt("count", 0);
            }
            else if(count != 0) {
                editor.putInt("count",count + 1);
            }
            // Commit runs on every path, even when nothing was written, before the activity is
            // started.
            editor.commit();
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before the fragment's own pause work, mirroring onResume, which
        // resumes it after super.onResume().
        if(adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adView != null)
            adView.resume();
        // A request is sent only when none is in flight and none is ready. This avoids duplicate
        // requests on each resume and keeps an already loaded ad for the next openCategory call.
        // This request has no test device, unlike the banner request.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    }

    @Override
    public void onDestroy() {
        // Only the banner is destroyed here; the interstitial is not part of this teardown.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    /**
     * One instance is attached to the indicator and another to the pager, so every page change
     * from either view passes through these callbacks.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * This method will be invoked when a new page becomes selected. Animation is not
         * necessarily complete.
         *
         * @param position Position index of the new selected page.
         */
        @Override
        public void onPageSelected(int position) {

            // Acts only on the first page, and only once pagerItems has been assigned.
            if(position == 0 && pagerItems != null){// If it is 1st page
            }
        }

        /**
         * This method will be invoked when the current page is scrolled, either as part
         * of a programmatically initiated smooth scroll or a user initiated touch scroll.
         *
         * @param position                 Index of the first page currently being displayed. Page position+1 will be
         *                                 visible if positionOffset is nonzero.
         * @param positionOffset           Value from [0, 1) indicating the offset from the page at position.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Called when the scroll state changes. Useful for discovering when the user
         * begins dragging, when the pager is automatically settling to the current page,
         * or when it is fully stopped/idle.
         *
         * @param state The new scroll state.
         * @see ViewPager.SCROLL_STATE_IDLE
         * @see ViewPager.SCROLL_STATE_DRAGGING
         * @see ViewPager.SCROLL_STATE_SETTLING
         */
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
