/*
 * Declares the app's server API for Retrofit 1. A RestAdapter builds a proxy from this interface,
 * and each call turns the method's annotations into one HTTP request, sends it in the background
 * and reports the result to the Callback passed last. GET methods carry their arguments as query
 * parameters, or in the path itself for the {path} methods. @FormUrlEncoded POSTs put @Field and
 * @FieldMap values in a url-encoded body, while any @Query still goes into the URL, and @Multipart
 * POSTs send each @Part as its own part. Most callbacks receive the body as a raw JsonObject; a
 * few are typed, so the adapter's converter builds a model object instead.
 */
package com.evrira.helpers;

import android.view.View;

import com.evrira.EvriraScheduledMatches;
import com.evrira.OnboardingUpdateResponse;
import com.evrira.models.RatingDialogData;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.EncodedPath;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import retrofit.mime.TypedFile;

/**
 * Every method is void with a Callback last, which Retrofit 1 treats as asynchronous: the call
 * returns at once and the outcome arrives later through success or failure(RetrofitError). Paths
 * are relative to the endpoint of the RestAdapter that made the proxy. Several methods share one
 * path and differ only in the parameters they send, for example /team/show, /team/matches,
 * /transfer/newIndex and /pointSystem/index, so pick the method whose parameters the server should
 * receive.
 */
public interface ApiServiceInterface {
    @FormUrlEncoded
    @POST("/user/registerDevice")
    public void registerInBackground( @Field("registration_id") String registration_id,@Field("device_id")
    String device_id,@Field("device_type") String device_type ,Callback<JsonObject> response);

	/**
	 * Takes device_type before device_id, the reverse of registerInBackground. Both are Strings,
	 * so swapping the arguments still compiles but sends each value under the other name.
	 */
	@FormUrlEncoded
	@POST("/session/logout")
	public void gotoLogout(@Field("device_type") String device_type,
						   @Field("device_id") String device_id, Callback<JsonObject> response);
    
    /**
     * Six String form fields in declaration order. Any null one is left out while the rest still
     * go, so if only utm_source is known the body holds just device_id, device_type and
     * utm_source.
     */
    @FormUrlEncoded
	@POST("/session/install")
	public void installRecieverData(@Field("device_id") String device_id ,
			@Field("device_type") String device_type , @Field("full_referrer") String full_referrer ,
			@Field("utm_campaign") String utm_campaign , @Field("utm_source") String utm_source ,
			@Field("utm_medium") String utm_medium ,Callback<JsonObject> response);

    /**
     * Takes no parameters, so the request is the bare path plus whatever the RestAdapter adds to
     * every call; the callback gets the body as a JsonObject.
     */
    @GET("/tutorial/practiceSessionCompleted")
    public void practiceSessionCompletedActivity(Callback<JsonObject> response);

    /**
     * Shares /transfer/newIndex with auctionCenterFilters and loadMorePlayers. This variant sends
     * only show_filter_options, as an int, so 1 goes out as ?show_filter_options=1 and 0 is still
     * sent rather than omitted.
     */
    @GET("/transfer/newIndex")
    public void auctionCenterActivity(@Query("show_filter_options") int show_filter_options, Callback<JsonObject> response);

    @GET("/match/getAutoPickMatchOrderAttributes")
    public void autoPickLineup(Callback<JsonObject> response);

    /**
     * The batting and bowling practice sessions differ only in path, and neither sends parameters.
     */
    @GET("/tutorial/battingPracticeSession")
	public void battingPracticeSessionActivity(Callback<JsonObject> response);

    @GET("/tutorial/bowlingPracticeSession")
	public void bowlingPracticeSessionActivity(Callback<JsonObject> response);

    /**
     * Uses the same /site/index path as matchSetOrderActivity, which adds an id query parameter;
     * this call sends none.
     */
    @GET("/site/index")
	public void landingPageLoggedIn(Callback<JsonObject> response);

	/**
	 * POSTs the device pair as form fields, whereas getContractFormType and createAppOnboarding
	 * pass device_id as a query parameter. The Java names are camelCase here, but the wire names
	 * stay device_id and device_type.
	 */
	@FormUrlEncoded
	@POST("/session/checkSignupForDevice")
	public void landingPageNotLoggedIn(@Field("device_id") String deviceId,
									   @Field("device_type") String deviceType, Callback<JsonObject> response);

    /**
     * Sends registration_id and device_id as registerInBackground does, but without device_type,
     * to a separate onboarding path.
     */
    @FormUrlEncoded
	@POST("/session/registerInitialOnboardingDevice")
	public void initialOnboardingRegisterInBackground( @Field("registration_id") String registration_id,
			@Field("device_id") String device_id , Callback<JsonObject> response);

    /**
     * All seven values go into the query string of this GET. The boolean is written as text,
     * giving set_contract_form_type=true or false. The two screen sizes are ints, so both always
     * appear even as 0, and only a null String drops its parameter.
     */
    @GET("/session/appOnboarding")
    public void createAppOnboarding(@Query("device_id") String device_id,
			@Query("email_id") String email_id,@Query("set_contract_form_type") boolean set_contract_form_type,
			@Query("device_name") String device_name,@Query("android_version") String android_version ,
			@Query("screen_width") int screen_width, @Query("screen_height") int screen_height, Callback<JsonObject> response);
    
    /**
     * action_item_id is a primitive int and is always sent, even when 0, while notification_type
     * and action_item_type are dropped when null. setDirectPushNotificationOpened sends the same
     * three names to another path.
     */
    @GET("/session/markOnClickInitialOnboardingReengagementPN")
    public void markOnClickInitialOnboardingReengagementPN(@Query("notification_type") String notification_type,
			@Query("action_item_type") String action_item_type ,
			@Query("action_item_id") int action_item_id , Callback<JsonObject> response);

    @GET("/session/getSuggestedTeamName")
    public void getSuggestedTeamName(@Query("username") String username , Callback<JsonObject> response);


    @GET("/session/contractFormType")
    public void getContractFormType(@Query("device_id") String device_id , Callback<JsonObject> response);
    
    /**
     * Names such as User[username] are the complete field names. The form encoder percent-encodes
     * their brackets like any other character. region and country_id are ints and so are always
     * present.
     */
    @FormUrlEncoded
	@POST("/session/validateContractSigning")
	public void validateContractSigning( @Field("User[username]") String username,@Field("User[team_name]") String teamName,
			@Field("User[region]") int region,@Field("User[country_id]") int countryId ,Callback<JsonObject> response);
    
    /**
     * Declared without public, which makes no difference inside an interface; the access token
     * travels in the POST body, not the URL.
     */
    @FormUrlEncoded
    @POST("/facebookConnect/user")
    void getFacebookCallBack(@Field("access_token") String access_token , Callback<JsonObject> response);
    
    @GET("/tutorial/getLeague")
    public void leagueSelectionActivity(Callback<JsonObject> response);
    
    @FormUrlEncoded
    @POST("/user/facebookConnect")
    public void userFacebookConnectLeagueSelectionActivity(@Query("update_email") int update_email,@Field("access_token") String access_token, Callback<JsonObject> response);

    /**
     * Uses the same URL-and-body split as userFacebookConnectLeagueSelectionActivity, aimed at
     * /user/googleConnect.
     */
    @FormUrlEncoded
    @POST("/user/googleConnect")
    public void userGoogleConnectLeagueSelectionActivity(@Query("update_email") int update_email,@Field("access_token") String access_token, Callback<JsonObject> response);
    
    /**
     * The Java parameter league_id is sent as challenged_team_id; the annotation, not the
     * parameter name, decides what the server sees.
     */
    @GET("/tutorial/setupMatch")
    public void setupMatch(@Query("challenged_team_id") int league_id, Callback<JsonObject> response);

    @GET("/tutorial/newPlayerAuction")
    public void tutorialAuctionActivity(Callback<JsonObject> response);
    
    /**
     * The birthday is three separate int query parameters appended after city_name in parameter
     * order. Month 3, day 14, year 1990 gives ?city_name=...&month=3&day=14&year=1990. A null
     * city_name removes only that parameter.
     */
    @GET("/user/submitCityAndBirthday")
    public void submitCityAndBirthday(@Query("city_name") String city_name, @Query("month") int month,
			@Query("day") int day, @Query("year") int year, Callback<JsonObject> response);
   
    /**
     * destinationTeamId is sent as player_id, and amount as the String AutoBid[amount], so the
     * caller decides its exact text. The two flag fields are ints and always sent, so an unset
     * flag goes out as 0 rather than being left out.
     */
    @FormUrlEncoded
    @POST("/autoBid/create")
    public void submitAutoBid(@Field("player_id") int destinationTeamId,
    		@Field("AutoBid[amount]") String amount ,
			@Field("AutoBid[dont_out_bid_seller]") int protectedBid, @Field("AutoBid[delayed_start]") int delayedStart,Callback<JsonObject> response);


    @GET("/transfer/activeTransfers")
    public void auctionTracker(Callback<JsonObject> response);

    /**
     * Sends the same player_id as submitAutoBid, but the amount goes as a plain bid_amount field
     * without the AutoBid[...] wrapper.
     */
    @FormUrlEncoded
    @POST("/bid/create")
    public void submitBid(@Field("player_id") int destinationTeamId,@Field("bid_amount")  String amount,Callback<JsonObject> response);
    
    /**
     * The int named amount is sent as auction_player_id, so the value passed here identifies the
     * auctioned player rather than a price. tourSubmitBidOnPlayer sends the same parameter name to
     * /tour/bid.
     */
    @GET("/tutorial/bid")
    public void submitBidOnPlayer(@Query("auction_player_id") int amount,Callback<JsonObject> response);
    
    /**
     * Both values are String query parameters: itemType goes as type and skuNum as sku, and either
     * is omitted when null.
     */
    @GET("/site/paymentAttempt")
    public void paymentAttempt( @Query("type") String itemType , @Query("sku") String skuNum ,Callback<JsonObject> response);

    @GET("/ticketGoose/leaderboard")
    public void getTGLeaderboard(Callback<JsonObject> response);

    @GET("/tutorial/getNextMatch")
    public void getNextTutorialMatch(Callback<JsonObject> response);
    
    @GET("/cupGroup/view")
    public void getCupGroupActivity(@Query("id") int id, Callback<JsonObject> response);
    
    @GET("/tutorial/newCompleteTutorial")
    public void newCompleteTutorial(Callback<JsonObject> response);

    /* Match Set Order ,Regular Onboarding and Tutorial Onboarding begins*/

    @GET("/match/newNewSetOrder")
    public void matchNewSetOrder(@Query("id") int match_id, Callback<JsonObject> response);

    /**
     * Unlike matchNewSetOrder, sends no match id at all.
     */
    @GET("/match/onboardingSetOrder")
    public void onboardingMatchNewSetOrder(Callback<JsonObject> response);


    /**
     * Requests /site/index, the landingPageLoggedIn path, and adds the match id as id; the two
     * methods differ only in that parameter.
     */
    @GET("/site/index")
    public void matchSetOrderActivity(@Query("id") int match_id, Callback<JsonObject> response);


    @GET("/tutorial/onboardingMatchData")
    public void getOnboardingMatchData(Callback<JsonObject> response);

    /**
     * The tutorial save is a GET carrying only match_id, whereas saveOrder POSTs the full lineup.
     */
    @GET("/tutorial/saveOrder")
    public void saveTutorialOrder(@Query("match_id") int match_id , Callback<JsonObject> response);


    @FormUrlEncoded
    @POST("/match/saveOrder")
    public void saveOrder( @Query("id") int match_id,@FieldMap Map<String, Integer> playingXI,
                           @FieldMap Map<String, Integer> subs, @Field("captain") int captain,
                           @Field("wicket_keeper") int wicketKeeper,
                           @Field("toss") int toss, @Field(
                           "powerplay_over") int powerplayOver, @Field("batting_first_target") int battingFirstTarget
                            ,@Field("isDefault") int isDefault, @Field("defaultType") String defaultType,
                           @Field("has_choosen_aggression") int hasChoosenAggression,@Field("aggression_order[]") List<Integer> aggressionOrder
                           ,Callback<JsonObject> response);

    /**
     * Uses the same body layout as saveOrder, but with no id in the URL and without the
     * has_choosen_aggression and aggression_order fields.
     */
    @FormUrlEncoded
    @POST("/match/saveOrderOnboardingMatch")
    public void actionSaveOrderOnboardingMatch( @FieldMap Map<String, Integer> playingXI,
                           @FieldMap Map<String, Integer> subs, @Field("captain") int captain,
                           @Field("wicket_keeper") int wicketKeeper,
                           @Field("toss") int toss, @Field(
                           "powerplay_over") int powerplayOver, @Field("batting_first_target") int battingFirstTarget
            ,@Field("isDefault") int isDefault, @Field("defaultType") String defaultType,
            Callback<JsonObject> response);


    /**
     * answerType is sent as review_value alongside question_id; both are ints, so both appear in
     * every request.
     */
    @GET("/site/markGameManualQuestionReviewed")
    public void submitAnswer(@Query("question_id") int question_id, @Query("review_value") int answerType,
                             Callback<JsonObject> response);

    @GET("/site/getGlobalChat")
    public void getGlobalChatBox(Callback<JsonObject> response);


    @GET("/site/gameManual")
    public void getGameManualData(Callback<JsonObject> response);

    /**
     * The category variant adds one category's id as id; getGameManualData requests
     * /site/gameManual with no parameters.
     */
    @GET("/site/gameManualCategory")
    public void getGameManualCategoryData(@Query("id") int id,
                                          Callback<JsonObject> response);

    /**
     * A multipart upload with a single part named ClubLogo[file_name]. The part's content type and
     * bytes come from the TypedFile, and a null file is skipped rather than sent.
     */
    @Multipart
    @POST("/marketingDepartment/saveClubLogo")
    public void saveClubLogo(@Part("ClubLogo[file_name]") TypedFile file, Callback<JsonObject> response);

    @FormUrlEncoded
    @POST("/marketingDepartment/saveJerseyType")
    public void saveJerseyType( @Field("jersey_type") int jerseyType, Callback<JsonObject> response);

    @FormUrlEncoded
    @POST("/marketingDepartment/saveClubMotto")
    public void saveClubMotto(@Field("club_motto") String clubMotto, Callback<JsonObject> response);

    @GET("/marketingDepartment/index")
    public void marketingDepartmentActivity(
            Callback<JsonObject> response);

    /**
     * Retrofit percent-encodes type and term before appending them, so a term containing spaces or
     * & reaches the server as one value.
     */
    @GET("/site/search")
    public void searchActivity(@Query("type") String type,@Query("term") String term,Callback<JsonObject> response);


    @GET("/tutorial/tutorialDashboardData")
	public void tutorialDashboard(Callback<JsonObject> response);
//    ---------------- End --------------------------- //


	//    ---------------- regular match ------------------------//


	@GET("/match/view")
	void getMatch(@Query("id")int id, Callback<JsonObject> response);
	/**
	 * Sends the match id to /match/addTracker; notifyServerOfUnfollowMatchRequest sends the same
	 * id to /match/removeTracker, so the two differ only in path.
	 */
	@GET("/match/addTracker")
	void notifyServerOffollowMatchRequest(@Query("id")int id,Callback<JsonObject> response);

	@GET("/match/removeTracker")
	void notifyServerOfUnfollowMatchRequest(@Query("id")int id,Callback<JsonObject> response);

	/**
	 * All three values are int query parameters. An int tops out at 2,147,483,647, which holds a
	 * count of seconds since the Unix epoch but not a count of milliseconds, so a millisecond
	 * value must be reduced to fit before it is passed.
	 */
	@GET("/match/events")
	void getMatchEvents(@Query("id")int id,@Query("loaded_till_timestamp")int loaded_till_timestamp,@Query("current_time")int current_time,Callback<JsonObject> response);

	@GET("/match/commentaries")
	void getEndedMatchCommentaries(@Query("id")int id,Callback<JsonObject> response);

	/**
	 * The body names use the LeagueMessage[...] bracket form. tags is a single String field, so
	 * any list of tags must be combined into one string before the call.
	 * starting_league_message_id is an int, so it is always present.
	 */
	@FormUrlEncoded
	@POST("/league/submitMessage")
	public void submitMessage(@Field("LeagueMessage[league_id]") int leagueId,@Field("LeagueMessage[content]") String message,
			@Field("LeagueMessage[tags]") String tags,@Field("LeagueMessage[starting_league_message_id]") int starting_league_message_id,Callback<JsonObject> response);


	/**
	 * Paging takes both starting_league_message_id and offset as ints, and each request sends both
	 * together with the league id.
	 */
	@GET("/league/messages")
	void leagueTalkFragment(@Query("id")int id,@Query("starting_league_message_id")int starting_league_message_id,@Query("offset")int offset, Callback<JsonObject> response);

	@GET("/league/leagueTalkUsers")
	void getLeagueTalkUsers(@Query("id")int id, Callback<JsonObject> response);

	@GET("/league/changeSubscription")
	void leagueTalkChangeSubscription(@Query("id")int id,Callback<JsonObject> response);



	@GET("/match/matchRevengeData")
	void getMatchRevengeData(@Query("match_id")int match_id,Callback<JsonObject> response);

	@GET("/player/performanceHistory")
	void getPerformanceHistory(@Query("id")int id,
								  @Query("season_id")int season_id, Callback<JsonObject> response);


    /**
     * action_item_type is a String and is omitted when null, while id and action_id are ints and
     * always sent.
     */
    @GET("/player/statistics")
    void getPlayerStatistics(@Query("id")int id,@Query("action_item_type")String action_item_type
            ,@Query("action_id")int action_id, Callback<JsonObject> response);


	/**
	 * speed is an int query parameter next to the match id, and it is passed through without any
	 * range check.
	 */
	@GET("/match/matchSpeedChange")
	public void changeMatchSpeed( @Query("id") int match_id,@Query("speed") int speed,Callback<JsonObject> response);

	@GET("/team/otherPressRelease")
	void getPressReleaseData(@Query("id") int id,@Query("press_release_id") int press_release_id,
													 Callback<JsonObject> response);

    /**
     * type is a String and is dropped when null, while id and season_id are ints and always
     * present.
     */
    @GET("/team/playerStats")
    void getPlayerStats(@Query("id") int id,@Query("type") String type,@Query("season_id") int season_id,
					Callback<JsonObject> response);

    @GET("/team/getResetFormPopupData")
    void getResetFormPopupData(@Query("id") int id, Callback<JsonObject> response);

	@GET("/team/pressRelease")
	void pressReleaseActivity(@Query("id") int id, Callback<JsonObject> response);

	//    ---------------- End --------------------------- //

	//---------------- squad selection,training,syndicate-------------------------


	@GET("/tutorial/squadSelection")
    public void squadSelection(Callback<JsonObject> response);

    @GET("/tutorial/train")
    public void trainPlayers(Callback<JsonObject> response);

	@GET("/team/revampedTraining")
	public void teamTrainingActivity(Callback<JsonObject> response);

	/**
	 * Two changeTrainingType overloads exist. This one POSTs new_type to
	 * /training/changeTrainingType; the one without a String GETs /tutorial/changeTrainingType.
	 * Java picks between them by whether the String argument is present.
	 */
	@FormUrlEncoded
	@POST("/training/changeTrainingType")
	public void changeTrainingType(@Field("new_type") String newTrainingType,Callback<JsonObject> response);

	@GET("/tutorial/changeTrainingType")
	public void changeTrainingType(Callback<JsonObject> response);

	@GET("/team/tourTraining")
	public void collectTourTraining(Callback<JsonObject> response);

	@GET("/training/getNewWeekMatchesTrainingData")
	public void fetchWeekMatchesData(@Query("week_index") int week_index, Callback<JsonObject> response);


	@GET("/training/getPlayersEligibleForSchedulerTrainingData")
	public void getPlayersEligibleForSchedulerTrainingData(
			@Query("match_id") int matchId, @Query("overall_training_type") int itemId, @QueryMap Map<String, Integer> participatedArrayMap,
			@QueryMap Map<String, Integer> skippedArrayMap, final Callback<JsonObject> response);

	/**
	 * The non-scheduler form: it sends only match_id and overall_training_type, with no
	 * participated or skipped maps.
	 */
	@GET("/training/getPlayersEligibleForTrainingData")
	public void getPlayersEligibleForTrainingData(@Query("match_id") int matchId, @Query("overall_training_type") int itemId, final Callback<JsonObject> response);

	/**
	 * match_id goes in the URL, while overall_training_type, the entries of participatedArrayMap
	 * and fitness_percent make up the form body. trainingMachinePercent is sent as
	 * fitness_percent, the same field updateFitnessPercent posts.
	 */
	@FormUrlEncoded
	@POST("/training/trainForMatch")
	public void trainForMatch(@Query("match_id") int matchId, @Field("overall_training_type") int itemId,
							  @FieldMap Map<String, Integer> participatedArrayMap,
							  @Field("fitness_percent") int trainingMachinePercent, final Callback<JsonObject> response);

	/**
	 * Covers two matches in one GET. The four scalar ints name each match and its training type;
	 * the entries of both participated maps are then flattened into the same query string,
	 * followed by fitness_percent. Because both maps end up side by side, a key used in both
	 * appears twice in the URL.
	 */
	@GET("/training/newSubmitSchedulerTrainingData")
	public void submitSchedulerTrainingData(@Query("match_1_id") int match1Id,
											@Query("match_2_id") int match2Id,
											@Query("match_1_training_type") int match1TrainingType,
											@Query("match_2_training_type") int match2TrainingType,
											@QueryMap Map<String, Integer> firstMatchParticipatedArrayMap,
											@QueryMap Map<String, Integer> secondMatchParticipatedArrayMap,
											@Query("fitness_percent") int trainingMachinePercent,
											Callback<JsonObject> response);

	@GET("/training/trainingIndicator")
	public void showTrainingIndicator(Callback<JsonObject> response);

	/**
	 * Both this method and getTimeMachinePopupData send only player_id, to different /training
	 * paths.
	 */
	@GET("/training/timeMachineCreate")
	public void timeMachineCreate(@Query("player_id") int playerId, Callback<JsonObject> response);

	@GET("/training/timeMachinePopupData")
	public void getTimeMachinePopupData(@Query("player_id") int playerId, Callback<JsonObject> response);

	@GET("/training/timeMachine")
	public void getTimeMachineData(Callback<JsonObject> response);

	@GET("/training/upgradeTrainingFacilities")
	public void upgradeTrainingFacilities(Callback<JsonObject> response);

	/**
	 * The six Strings map in parameter order to batting slots 1 through 6, each under
	 * TeamData[batting_training_pos_N_preference]. A null argument leaves that slot's field out of
	 * the body.
	 */
	@FormUrlEncoded
	@POST("/training/updateIndividualBattingPreferences")
	public void updateIndividualBattingPreferences(@Field("TeamData[batting_training_pos_1_preference]") String batting_training_pos_1_preference,
												   @Field("TeamData[batting_training_pos_2_preference]") String batting_training_pos_2_preference,
												   @Field("TeamData[batting_training_pos_3_preference]") String batting_training_pos_3_preference,
												   @Field("TeamData[batting_training_pos_4_preference]") String batting_training_pos_4_preference,
												   @Field("TeamData[batting_training_pos_5_preference]") String batting_training_pos_5_preference,
												   @Field("TeamData[batting_training_pos_6_preference]") String batting_training_pos_6_preference,
												   Callback<JsonObject> response);

	/**
	 * percent is an int form field and is not range-checked. The same name, fitness_percent, is
	 * used by trainForMatch and submitSchedulerTrainingData.
	 */
	@FormUrlEncoded
	@POST("/training/updateFitnessPercent")
	public void updateFitnessPercent(@Field("fitness_percent") int percent, Callback<JsonObject> response);

	/**
	 * filter_training_type is an int, so it is always sent, even when 0.
	 */
	@GET("/training/playerTrainingHistory")
	public void getPlayerLevelLogs(@Query("player_id") int playerId, @Query("filter_training_type") int filter_training_type, Callback<JsonObject> response);

	@GET("/team/allRivals")
	public void getTeamRivalsData(@Query("id") int id, Callback<JsonObject> response);

	@GET("/team/finances")
	public void getTeamFinances(Callback<JsonObject> response);

	@GET("/team/financeLogs")
	public void getTeamFinanceLogs(@Query("offset") int offset, Callback<JsonObject> response);

	@GET("/team/netSession")
	public void getNetSessionData(@Query("net_session_type") int net_session_type, Callback<JsonObject> response);

	@GET("/team/getChat")
	public void getTeamChatbox(@Query("id") int id, Callback<JsonObject> response);

	@GET("/training/analyzer")
	public void getPlayerTrainingData(Callback<JsonObject> response);

	@GET("/player/training")
	public void getPlayerTrainingHistoryData(@Query("id") int id ,Callback<JsonObject> response);

	@GET("/player/transferHistory")
	public void getPlayerTransferHistoryData(@Query("id") int id ,Callback<JsonObject> response);


	/**
	 * Both teamView methods hit /team/show; this one adds id, and teamViewActivity sends no
	 * parameters.
	 */
	@GET("/team/show")
	void teamViewActivityWithParam(@Query("id") int id, Callback<JsonObject> response);


	@GET("/team/show")
	void teamViewActivity(Callback<JsonObject> response);

	@GET("/team/records")
	void teamRecords(@Query("id") int id, Callback<JsonObject> response);

	/**
	 * teamPlayers_skill is sent as skill and dropped when null. regionPlayersActivity uses the
	 * same id-and-skill pair on /region/players.
	 */
	@GET("/team/players")
	void teamPlayers(@Query("id") int id, @Query("skill") String teamPlayers_skill, Callback<JsonObject> response);

	@GET("/team/newsfeed")
	void teamNewsFeedRequest(@Query("id")int id,Callback<JsonObject> response);

	/**
	 * teamMatchesActivity, teamMatchesActivityWithId and getTeamMatchesData all request
	 * /team/matches. This one sends nothing, the next sends only id, and getTeamMatchesData adds
	 * season_id and show_all_future_matches.
	 */
	@GET("/team/matches")
	void teamMatchesActivity(Callback<JsonObject> response);

	@GET("/team/matches")
	void teamMatchesActivityWithId(@Query("id") int id, Callback<JsonObject> response);

	@FormUrlEncoded
	@POST("/team/changeTeamLogo")
	void changeTeamLogo(@Field("team_logo") int team_logo,Callback<JsonObject> response);

	/**
	 * The player id goes in the POST body as id, not in the URL.
	 */
	@FormUrlEncoded
	@POST("/player/fire")
	void submitFire(@Field("id") int playerId,Callback<JsonObject> response);

	@GET("/team/pendingRequests")
	void teamPendingRequests(Callback<JsonObject> response);

	/**
	 * ignoreTeam and removeIgnoreTeam send the same id and differ only in path.
	 */
	@GET("/team/ignore")
	void ignoreTeam(@Query("id") int id, Callback<JsonObject> response);

	@GET("/team/removeIgnore")
	void removeIgnoreTeam(@Query("id") int id, Callback<JsonObject> response);

	@GET("/team/resetPlayersForm")
	void resetPlayersForm(@Query("id") int id,Callback<JsonObject> response);

	@GET("/team/removePreference")
	void removePreference(Callback<JsonObject> response);


	@GET("/team/stadium")
	void getTeamStadiumActivity(Callback<JsonObject> response);


	/**
	 * The count is sent as seats_to_add; getRemoveSeats sends its count as seats_to_remove, so the
	 * method called, not the value, chooses the endpoint.
	 */
	@FormUrlEncoded
	@POST("/stadium/addSeats")
	public void getAddSeats(@Field("seats_to_add") int seats,Callback<JsonObject> response);

	@FormUrlEncoded
	@POST("/stadium/removeSeats")
	public void getRemoveSeats(@Field("seats_to_remove") int seats,Callback<JsonObject> response);

	@FormUrlEncoded
	@POST("/stadium/rename")
	public void getRenameStadium(@Field("new_name") String stadiumName,Callback<JsonObject> response);

	/**
	 * The parameter named Id is sent as new_pitch_type_id.
	 */
	@FormUrlEncoded
	@POST("/stadium/relayPitch")
    public void getRelayPitch(@Field("new_pitch_type_id") int Id,Callback<JsonObject> response);

	/**
	 * Sends three ints: battingDeflectingPercent as batting, seamDeflectingPercent as seam and
	 * spinWearPercent as spin. No range is enforced here, so a value outside 0 to 100 reaches the
	 * server unchanged.
	 */
	@FormUrlEncoded
	@POST("/stadium/createCustomPitch")
	public void createCustomPitch(@Field("batting") int battingDeflectingPercent,@Field("seam") int
			seamDeflectingPercent,@Field("spin") int spinWearPercent,Callback<JsonObject> response);

    @GET("/achievement/index")
    public void getAchievementData(Callback<JsonObject> response);

    @GET("/user/managerLevelUp")
    public void managerLevelUpActivity(Callback<JsonObject> response);

    @GET("/user/newSettings")
    public void settingsActivity(Callback<JsonObject> response);

    @GET("/user/submitCollegeName")
    public void submitCollegeName(@Query("college_name") String college_name, Callback<JsonObject> response);

    /**
     * The String named timeString is sent as selected_stopped_till_option_index, so the value
     * passed is the option index written as text. settingsStopNotificationsFragment sends
     * setting_type alone to the resume path.
     */
    @FormUrlEncoded
    @POST("/user/stopPushNotificationSetting")
    public void callServerForStopPushNotificationSetting(@Field("setting_type") String setting_type,@Field("selected_stopped_till_option_index") String timeString,Callback<JsonObject> response);

    @GET("/user/city")
    public void getCity(Callback<JsonObject> response);
    
    /**
     * The caller's path is spliced in after /user/ without URL-encoding, so "a/b" becomes
     * /user/a/b. A null path makes Retrofit throw an IllegalArgumentException while building the
     * request. The body consists solely of the map's entries.
     */
    @FormUrlEncoded
    @POST("/user/{path}")
    public void userMuteNotifications(@FieldMap Map<String, String> map,@EncodedPath("path") String path,Callback<JsonObject> response);
    
    /**
     * All body fields come from the map, so which profile fields reach the server depends entirely
     * on its keys; an empty map sends an empty body.
     */
    @FormUrlEncoded
    @POST("/user/newUpdate")
    public void userEditProfileUpdate(@FieldMap Map<String, String> map,Callback<JsonObject> response);

    /**
     * Sends five fields: the three ints are always present, and the two Strings are dropped when
     * null.
     */
    @FormUrlEncoded
    @POST("/user/submitAppRating")
    public void notifyForRating(
            @Field("rating") int rating,
            @Field("is_redirected_to_store") int is_redirected_to_store,
            @Field("set_disabled_till") int set_disabled_till,
            @Field("referral") String referral,
            @Field("device_model") String device_model,
            Callback<JsonObject> response
    );

    /**
     * action_type and action_id go in the body; removeBookmark takes a single id instead.
     */
    @FormUrlEncoded
    @POST("/bookmarks/create")
    public void createBookmark(@Field("action_type") String actionType,@Field("action_id") int actionId,Callback<JsonObject>
            response);
    @GET("/tutorial/fakeMatch")
    public void fakeMatchActivity(Callback<JsonObject> response);
    
    /**
     * The only callback here typed RatingDialogData.RatingDialogResponse. The adapter's converter
     * maps the body onto that class instead of returning a JsonObject, so a body it cannot map
     * arrives through failure instead of success.
     */
    @GET("/site/ratePopup")
    public void ratePopup(@Query("referral") String referral,Callback<RatingDialogData.RatingDialogResponse> response);

    /**
     * page and choice are Strings, and each is dropped when null.
     */
    @GET("/site/ratingDialogClicked")
    public void ratingDialogClicked(@Query("page") String page, @Query("choice") String choice, Callback<JsonObject> response);
    
    @GET("/newsfeed/click")
    public void notifyServerNewsfeedClick(@Query("id") int newsfeedId,Callback<JsonObject> response);

    @GET("/site/logEvent")
    public void logEvent(@Query("type") String type,Callback<JsonObject> response);

    @GET("/challenge/getRequests")
    public void userChallengeRequests(Callback<JsonObject> response);

    /**
     * acceptChallengeRequest and rejectChallengeRequest send the same id and differ only in path.
     */
    @GET("/challenge/accept")
    public void acceptChallengeRequest(@Query("id") int id,Callback<JsonObject> response);

    @GET("/challenge/reject")
    public void rejectChallengeRequest(@Query("id") int id,Callback<JsonObject> response);

    /**
     * The parameter bilateral_series_request is sent as id; rejectBilateralRequest does the same
     * on its own path.
     */
    @GET("/bilateralSeries/accept")
    public void acceptBilateralRequest(@Query("id") int bilateral_series_request,Callback<JsonObject> response);

    @GET("/bilateralSeries/reject")
    public void rejectBilateralRequest(@Query("id") int bilateral_series_request,Callback<JsonObject> response);

    @GET("/alliance/sendRequest")
    public void sendJoinRequest(@Query("id") int id,Callback<JsonObject> response);

    @GET("/tutorial/unsetOnboardingUnlockRedirect")
	public void continueToNextStep(Callback<JsonObject> response);


    /**
     * category_id is an int and always present, while search_term is dropped when null.
     * getForumListFromOffset adds offset and recent_post_timestamp to the same filters on
     * /forum/morePosts.
     */
    @GET("/forum/index")
    public void getForumList(@Query("category_id") int category,
							 @Query("search_term") String search_term , Callback<JsonObject> response);

    @GET("/forum/view")
    public void forumViewActivity(@Query("id") int id, Callback<JsonObject> response);

    /**
     * Post likers come from /forum/likers, while renderCommentLikers asks /forumComment/likers;
     * both send one id.
     */
    @GET("/forum/likers")
    public void renderPost(@Query("id") int id, Callback<JsonObject> response);


    @GET("/forumComment/likers")
    public void renderCommentLikers(@Query("id") int id, Callback<JsonObject> response);


    @GET("/forum/comments")
    public void loadMoreComments(@Query("id") int id, @Query("offset") int offset, Callback<JsonObject> response);

    /**
     * Takes a comment_id instead of the offset that loadMoreComments uses.
     */
    @GET("/forum/updatedComments")
    public void loadRefreshComments(@Query("id") int id, @Query("comment_id") int comment_id, Callback<JsonObject> response);

    @GET("/forum/edit")
    public void forumUpdateActivity(@Query("id") int id, Callback<JsonObject> response);

    @GET("/forum/new")
    public void forumCreateActivity(Callback<JsonObject> response);

    @Multipart
    @POST("/forum/create")
    void createPost( @Part("DiscussionForum[category_id]") Integer id,
                     @Part("DiscussionForum[title]") String title,
                     @Part("DiscussionForum[content]") String content,
                     @Part("is_user_question") int is_user_question,
                     @Part("DiscussionForum[file_name]") TypedFile file
            , Callback<JsonObject> response);

    /**
     * Two ids travel by different routes: postId in the URL query and forumId as the
     * DiscussionForum[id] part. The other parts match createPost without is_user_question.
     */
    @Multipart
    @POST("/forum/update")
    void submitPost(@Query("id") int postId,@Part("DiscussionForum[id]") int forumId,
                    @Part("DiscussionForum[category_id]") Integer id,
                    @Part("DiscussionForum[title]") String title,
                    @Part("DiscussionForum[content]") String content,
                    @Part("DiscussionForum[file_name]") TypedFile file
            , Callback<JsonObject> response);

    /**
     * subscriveUser and unsubscriveUser send the same id and differ only in path.
     */
    @GET("/forum/subscribe")
    void subscriveUser(@Query("id")int id, Callback<JsonObject> response);

    @GET("/forum/unsubscribe")
    void unsubscriveUser(@Query("id")int id, Callback<JsonObject> response);

    @GET("/forum/like")
    void likePost(@Query("id") int id, Callback<JsonObject> response);

    @GET("/forumComment/like")
    void likeComment(@Query("id") int id, Callback<JsonObject> response);

    /**
     * The named forum_id and comment fields are followed by the entries of hashMap. If the map
     * also holds forum_id or comment, the body carries that name twice.
     */
    @FormUrlEncoded
    @POST("/forumComment/create")
    void submitComment(@Field("forum_id") int forum_id, @Field("comment") String comment,@FieldMap Map<String, String> hashMap, Callback<JsonObject> response);


    /**
     * Works like submitComment, but the comment id goes in the URL as id and there is no forum_id
     * field.
     */
    @FormUrlEncoded
    @POST("/forumComment/update")
    void submitEditComment(@Query("id") int id,@Field("comment") String comment, @FieldMap Map<String, String>
			hashMap, Callback<JsonObject> response);

    /**
     * user_id, offset and recent_post_timestamp are all ints and always sent; getUserForumPostList
     * requests /forum/userPosts with user_id alone.
     */
    @GET("/forum/moreUserPosts")
    void getUserForumListFromOffset(@Query("user_id")int user_id,
									@Query("offset") int offset,
									@Query("recent_post_timestamp") int recent_post_timestamp,
									Callback<JsonObject> response);

    @GET("/forum/subscribedPosts")
    void getSubscribedForumList(Callback<JsonObject> response);

    /**
     * Uses the same paging pair as getUserForumListFromOffset, without user_id.
     */
    @GET("/forum/moreSubscribedPosts")
    void getSubscribedForumListFromOffset(@Query("offset") int offset,
										  @Query("recent_post_timestamp") int recent_post_timestamp,
										  Callback<JsonObject> response);

    @GET("/forum/userPosts")
    void getUserForumPostList(@Query("user_id")int user_id, Callback<JsonObject> response);

    @GET("/forum/newbiePosts")
    public void getNewbieForumList(Callback<JsonObject> response);

    /**
     * Shares /forum/newbiePosts with getNewbieForumList and adds only offset.
     */
    @GET("/forum/newbiePosts")
    public void getNewbieForumListFromOffset(@Query("offset") int offset,
											 Callback<JsonObject> response);

    @GET("/userPool/leaderboard")
    public void getPoolLeaderboard(@Query("weekly") int weekly ,Callback<JsonObject> response);

    @GET("/site/getRegionsListData")
    public void getRegionsListData(Callback<JsonObject> response);

    @GET("/poll/leaderboard")
    public void getPredictorLeaderboard(Callback<JsonObject> response);

    @GET("/site/networthLeaderboard")
    public void getNetworhLeaderboard(Callback<JsonObject> response);

    @GET("/site/electionRegionList")
    public void getCupParticipantsData(Callback<JsonObject> response);

    @GET("/cup/headCoachList")
    public void getHeadCoachList(Callback<JsonObject> response);

    @GET("/greenCup/leaderboard")
    public void getGreenCupLeaderboard(Callback<JsonObject> response);


    @GET("/userPool/toggleUserPoolStatus")
    public void toggleUserPoolStatus(Callback<JsonObject> response);

    @GET("/userPool/updateMessage")
    public void updatePoolMessage(@Query("content") String content,Callback<JsonObject> response);

    @GET("/user/popupNotifications")
    public void getUserPopups(Callback<JsonObject> response);

    @GET("/user/trendingTabData")
    public void getTrendingTabData(Callback<JsonObject> response);

    /**
     * default_order_type is a String and is dropped when null, while match_id is always sent.
     */
    @GET("/match/getDefaultMatchOrderAttributes")
    public void getDefaultMatchOrderAttributes(@Query("match_id") int matchId,@Query("default_order_type") String
            defaultOrderType,Callback<JsonObject> response);

    /**
     * Both ints appear in the body under credits_quantity and gift_to_user_id.
     */
    @FormUrlEncoded
    @POST("/user/giftCreditsFromAccount")
    public void transferCreditsFromAccount( @Field("credits_quantity") int credits_quantity,@Field
            ("gift_to_user_id")int gift_to_user_id,Callback<JsonObject> response);

    @FormUrlEncoded
    @POST("/user/sponsorCreditsToAllianceFromAccount")
    public void transferCreditsToAllianceFromAccount( @Field("credits_quantity") int creditsQuantity,Callback<JsonObject>
            response);

    /**
     * team_id and credits_quantity are always in the body, and upgrade_type is dropped if null.
     */
    @FormUrlEncoded
    @POST("/team/transferCreditsForUpgrades")
    public void transferCreditsForUpgrades(@Field("team_id") int teamId, @Field("credits_quantity") int creditsQuantity,
            @Field("upgrade_type") String upgradeType, Callback<JsonObject> response);

    @GET("/team/upgradeTourGymnasium")
    public void tourBuildGymnasium(Callback<JsonObject> response);

    @GET("/stadium/buildStadium")
    public void tourBuildStadium(@Query("stadium_name") String stadiumName,Callback<JsonObject> response);

    @GET("/tour/playerAuction")
    public void tourAuctionView(Callback<JsonObject> response);

    @GET("/training/train")
    public void collectTraining(Callback<JsonObject> response);

    @GET("/team/hireScout")
    public void tourHireScout(Callback<JsonObject> response);

    /**
     * auctionId is sent as auction_player_id, the same name submitBidOnPlayer uses, but on
     * /tour/bid.
     */
    @GET("/tour/bid")
    public void tourSubmitBidOnPlayer(@Query("auction_player_id") int auctionId,Callback<JsonObject> response);

    @GET("/pointsDonationRequest/donate")
    public void acceptDonationRequest( @Query("id") int donationRequestId ,Callback<JsonObject> response);

    @GET("/pointsDonationRequest/reject")
    public void rejectDonationRequest( @Query("id") int donationRequestId ,Callback<JsonObject> response);

    /**
     * cancelLeagueSwitch, rejectLeagueSwitch and acceptLeagueSwitch each send league_switch_log_id
     * and differ only by path.
     */
    @GET("/leagueStatus/cancel")
    public void cancelLeagueSwitch( @Query("league_switch_log_id") int logId ,Callback<JsonObject> response) ;

    @GET("/leagueStatus/reject")
    public void rejectLeagueSwitch( @Query("league_switch_log_id") int logId ,Callback<JsonObject> response) ;

    @GET("/leagueStatus/accept")
    public void acceptLeagueSwitch( @Query("league_switch_log_id") int logId ,Callback<JsonObject> response) ;

    @FormUrlEncoded
    @POST("/leagueStatus/leagueSwitcher")
    public void leagueSwitcher(@Field("team_id") int team_id , @Field("credits") int credits, Callback<JsonObject> response);

    /**
     * Opens an instant challenge with lineup_match_id and challenged_team_id;
     * submitInstantChallenge posts the same two plus the pitch and mode choices.
     */
    @FormUrlEncoded
    @POST("/challenge/newInstantMatchRequest")
    public void instantChallengeActivity(@Field("lineup_match_id")  int matchId,@Field
            ("challenged_team_id") int challengedTeamId ,Callback<JsonObject> response);

    /**
     * All values are form fields. The three custom_pitch_* values are primitive ints, so they are
     * in the body even when a predefined pitch_type_id is chosen, and the caller passes some
     * number for them either way. Only referral, a String, is dropped when null.
     */
    @FormUrlEncoded
    @POST("/challenge/createInstantMatchRequest")
    public void submitInstantChallenge(@Field("lineup_match_id")  int matchId,@Field
            ("challenged_team_id") int challengedTeamId,
                                       @Field("pitch_type_id") int selectedPitchId,
                                       @Field("blitz_mode") int blitz_mode,
                                       @Field("referral") String referral,
                                       @Field("custom_pitch_batting") int customPitchBatting,
                                       @Field("custom_pitch_seam") int customPitchSeam,
                                       @Field("custom_pitch_spin") int customPitchSpin,Callback<JsonObject> response);


    /**
     * Sends only challenged_team_id; the matching create call is the eight-parameter
     * submitChallenge overload on /challenge/createAllStarInstantMatchRequest.
     */
    @FormUrlEncoded
    @POST("/challenge/newAllStarInstantMatchRequest")
    public void allStarInstantChallengeActivity(
												@Field("challenged_team_id") int challengedTeamId,
												Callback<JsonObject> response
    );

    /**
     * One of three submitChallenge overloads, each on a different path and told apart by parameter
     * count: 8 here, 7 and 12 for the others, callback included. Here pitch_type_id is a String,
     * so it can be null and omitted, unlike the int pitch ids in the other challenge calls.
     */
    @FormUrlEncoded
    @POST("/challenge/createAllStarInstantMatchRequest")
    public void submitChallenge(@Field("challenged_team_id") int challengedTeamId ,
								@Field("pitch_type_id") String pitchTypeId,
								@Field("blitz_mode") int blitz_mode,
								@Field("referral") String referral,
								@Field("custom_pitch_batting") int customPitchBatting,
								@Field("custom_pitch_seam") int customPitchSeam,
								@Field("custom_pitch_spin") int customPitchSpin,Callback<JsonObject> response);



    @GET("/challenge/newRecentMatchPlayNow")
    public void recentMatchPlayNowInstantChallenge(@Query("challenged_team_id") int challengedTeamId ,Callback<JsonObject> response);

    /**
     * challenged_team_id goes in the URL of this POST, while the pitch choice, blitz_mode,
     * referral and custom_pitch_* values go in the body.
     */
    @FormUrlEncoded
    @POST("/challenge/createRecentMatchPlayNow")
    public void recentMatchPlayNowInstantChallengeSubmit(@Query("challenged_team_id") int challengedTeamId ,
														 @Field("pitch_type_id")int selectedPitchId,
														 @Field("blitz_mode") int blitz_mode,
														 @Field
															("referral") String referral,
														 @Field("custom_pitch_batting") int customPitchBatting,
														 @Field("custom_pitch_seam") int customPitchSeam,
														 @Field("custom_pitch_spin") int customPitchSpin,Callback<JsonObject> response);

    /**
     * The 7-parameter submitChallenge. The scheduled time goes as the String
     * Challenge[match_scheduled_at], in whatever format the caller supplies; bounty and
     * take_loan_player are ints. All fields use Challenge[...] names.
     */
    @FormUrlEncoded
    @POST("/challenge/create")
    public void submitChallenge(@Field("Challenge[challenged_team_id]") int challengedTeamId ,
								@Field("Challenge[host_team_id]") int fromTeam,
								@Field("Challenge[match_scheduled_at]") String scheduledAt,
								@Field("Challenge[bounty]") int bounty,
								@Field("Challenge[message]") String message,
								@Field("Challenge[take_loan_player]") int takeLoanPlayer,
								Callback<JsonObject> response);


    /**
     * The 12-parameter submitChallenge. Most fields use Challenge[...] names, but the three
     * custom_pitch_* fields do not. blitz_mode is a String here, while the other challenge calls
     * send it as an int.
     */
    @FormUrlEncoded
    @POST("/challenge/createExhibition")
    public void submitChallenge(@Field("Challenge[challenged_team_id]") int id ,
								@Field("Challenge[match_scheduled_at]") String scheduledAt,
                                @Field("Challenge[match_pitch_type_id]") int pitch_id,
								@Field("Challenge[message]") String message,
								@Field("Challenge[bet_credits]") int betCredits,
								@Field("Challenge[blitz_mode]") String blitz_mode,
								@Field("Challenge[referral]") String referral,
								@Field("custom_pitch_batting") int customPitchBatting,
								@Field("custom_pitch_seam") int customPitchSeam,
								@Field("custom_pitch_spin") int customPitchSpin,
								@Field("Challenge[take_loan_player]") int takeLoanPlayer,
								Callback<JsonObject> response);

    /**
     * Sends the same field set as submitInstantChallenge, to /challenge/revengeMatchRequest.
     */
    @FormUrlEncoded
    @POST("/challenge/revengeMatchRequest")
    public void submitRevengeChallenge(@Field("lineup_match_id") int lineupMatchId,
                                       @Field("challenged_team_id") int challengedTeamId,
                                       @Field("pitch_type_id") int selectedPitchId,
                                       @Field("blitz_mode") int blitz_mode,
                                       @Field("referral") String referral,
                                       @Field("custom_pitch_batting") int customPitchBatting,
                                       @Field("custom_pitch_seam") int customPitchSeam,
                                       @Field("custom_pitch_spin") int customPitchSpin,
                                       Callback<JsonObject> response);

    @GET("/user/giveFreeCredits")
    public void collectInitialFreeCredits(Callback<JsonObject> response);

    @GET("/site/collectMRPForFbandGooglePageActions")
    public void fbRewards(@Query("type") String type,Callback<JsonObject> response);

    @GET("/user/collectMRPForVideoWatch")
    public void collectMRPForVideoWatch(@Query("video_network") String video_network,Callback<JsonObject> response);

    @GET("/user/checklist")
    public void getChecklistData(Callback<JsonObject> response);

    @GET("/subscription/index")
    public void getSubscriptionDetails(Callback<JsonObject> response);

    @GET("/subscription/enableFree")
    public void enableFreeSubscription(Callback<JsonObject> response);


    /**
     * After team_id and the two BilateralSeries[...] values, the entries of type and then of pitch
     * are appended as query parameters, keys as given. A null name drops only
     * BilateralSeries[name].
     */
    @GET("/bilateralSeries/tempCreate")
    public void submitBilateralSeriesRequest(@Query("team_id") int teamId,@Query("BilateralSeries[name]") String
            seriesName,@Query("BilateralSeries[bounty]") int seriesBounty,@QueryMap Map<String, String> type,
                                             @QueryMap Map<String, String> pitch,Callback<JsonObject> response);

    @GET("/bilateralSeries/new")
    public void bilateralSeriesNewRequestActivity(@Query("team_id") int teamId,Callback<JsonObject> response
    );


    @FormUrlEncoded
    @POST("/paymentOrder/checkIfPurchaseRequestProcessed")
	public void recheckIfPurchaseRequestProcessed(@Field("google_iab_order_id") String googleIabOrderId,Callback<JsonObject> response);

    @GET("/bilateralSeries/index")
    public void getBilateralSeries(@Query("id") int id,Callback<JsonObject> response);

    @GET("/team/bilateralSeries")
    public void getBilateralSeriesList(@Query("id") int id,Callback<JsonObject> response);

    /**
     * Retrofit url-encodes purchaseData and signature when it builds the body, so the caller must
     * pass the raw strings; encoding them first would encode them twice.
     */
    @FormUrlEncoded
    @POST("/paymentOrder/googleInAppPurchase")
    public void notifyServeForItemPurchase(@Field("response_data")String
            purchaseData,@Field("signature") String signature,@Field("referral") String referral,Callback<JsonObject>
			response);


    @GET("/allianceBank/getDistributionHistoryData")
    public void getAllianceDistributionHistoryData(Callback<JsonObject> response);

    /**
     * The entries of indexMap form the whole body, each Integer written with toString;
     * sendAllianceMoneyData posts the same shape to /allianceBank/distributeMoney.
     */
    @FormUrlEncoded
    @POST("/allianceBank/distributeMRP")
    public void sendAllianceMrpData(@FieldMap Map<String, Integer> indexMap,Callback<JsonObject>
            response);

    @FormUrlEncoded
    @POST("/allianceBank/distributeMoney")
    public void sendAllianceMoneyData(@FieldMap Map<String, Integer> indexMap,Callback<JsonObject>
            response);

    @GET("/alliance/allianceCreditBank")
    public void getAllianceCreditBankData(Callback<JsonObject> response);

    @GET("/alliance/warLeaderboard")
    public void getAllianceLeaderboardData(Callback<JsonObject> response);

    /**
     * logFbShareStart and logFbShare send the same action_item value to two different paths.
     */
    @GET("/site/logFbShareStart")
    public void logFbShareStart(@Query("action_item") String actionItem,Callback<JsonObject>
            response);
    @GET("/site/logFbShare")
    public void logFbShare(@Query("action_item") String actionItem,Callback<JsonObject>
            response);

    @GET("/alliance/newView")
    public void allianceViewActivity(@Query("id") int allianceId, Callback<JsonObject> response);

	@GET("/allianceParticipantSeries/getTeamsforHomeTeamSelection")
	public void getHomeTeams(@Query("series_id") int seriesId,Callback<JsonObject> response);

    @GET("/allianceParticipantSeries/setHomeTeams")
    public void setHomeTeams(@Query("alliance_user_model_id_list[]")  List<Integer> userIds,@Query("series_id") int
            seriesId,Callback<JsonObject> response);

    @GET("/allianceParticipantSeries/getTeamsforAllStartCommanderTeamSelection")
    public void getAllStarCommanderTeams(@Query("series_id") int seriesId,Callback<JsonObject> response);

    @GET("/allianceParticipantSeries/setAllianceSeriesAllStarTeam")
    public void setAllianceAllStarCommanderTeams(@Query("alliance_user_model_id_list[]")  List<Integer> userIds,@Query("series_id") int
            seriesId,Callback<JsonObject> response);

    @GET("/alliance/allStarMatches")
    public void allianceAllStarMatches(@Query("id") int id,Callback<JsonObject> response);

    @GET("/alliance/newSearch")
    public void getWarAlliances(@Query("for_war") int forWar,Callback<JsonObject> response);

    /**
     * POSTs fixture_id and opponent_id in the body; setAllianceWarOpponent sends a different pair
     * as query parameters on a GET.
     */
    @FormUrlEncoded
    @POST("/allianceParticipantSeriesFixture/setOpponent")
    public void setAllianceOpponent(@Field("fixture_id") int id,@Field("opponent_id") int opponentId,Callback<JsonObject>
            response);

    @GET("/allianceParticipantSeries/selectOpponent")
    public void setAllianceWarOpponent(@Query("alliance_participant_series_id") int
                                       myAllianceParticipatedSeriesId,@Query("opponent_id") int opponentId,Callback<JsonObject>
            response);

    /**
     * Both getSeriesData overloads hit /alliance/newAllSeries; this one sends only id, and the
     * other sends offset and then id.
     */
    @GET("/alliance/newAllSeries")
    public void getSeriesData(@Query("id") int id,Callback<JsonObject> response);

    @GET("/alliance/newAllSeries")
    public void getSeriesData(@Query("offset") int offset,@Query("id") int id,Callback<JsonObject> response);

    @GET("/allianceParticipantSeries/newNewView")
    public void getAllianceWarSeriesData(@Query("id")int id,Callback<JsonObject> response);

    @GET("/alliance/newPlayerDonation")
    public void newPlayerDonation(@Query("request_id") int request_id,Callback<JsonObject> response);

	@GET("/alliance/seasonChampionship")
	public void getAllianceChampionshipData(@Query("division_type") String divisionType, Callback<JsonObject> response);

    @FormUrlEncoded
    @POST("/alliance/playerDonationRequest")
    public void playerDonationRequest(@Field("message") String message,Callback<JsonObject>
            response);

    @GET("/alliance/accept")
    public void acceptUserRequest(@Query("request_id") int request_id,Callback<JsonObject> response);

    @GET("/alliance/reject")
    public void rejectUserRequest(@Query("request_id") int request_id,Callback<JsonObject> response);

    @GET("/alliance/setCoFounder")
    public void setCoFounder(@Query("cofounder_alliance_user_id") int cofounder_alliance_user_id,Callback<JsonObject> response);

    @GET("/alliance/founderActions")
    public void allianceFounderActions(Callback<JsonObject> response);

    /**
     * Of the two newPlayerDonation overloads, the other GETs /alliance/newPlayerDonation with
     * request_id only, while this one GETs /alliance/donatePlayer with request_id and player_id.
     */
    @GET("/alliance/donatePlayer")
    public void newPlayerDonation(@Query("request_id") int request_id,@Query("player_id") int player_id,Callback<JsonObject>
            response);

    /**
     * id and alliance_user_id go in the URL, and player_id is the sole body field.
     */
    @FormUrlEncoded
    @POST("/allianceParticipantSeries/donatePlayer")
    public void donateAcePlayer(@Query("id") int seriesId,@Query("alliance_user_id") int allianceUserId,
								@Field("player_id") int player_id,Callback<JsonObject> response);

    /**
     * potentialOpponentId is sent as id.
     */
    @GET("/allianceParticipantSeries/newAcePlayerDonation")
    public void getDonatableAcePlayers(@Query("id") int potentialOpponentId,Callback<JsonObject> response);

    @GET("/allianceParticipantSeries/newView")
    public void getAllianceOpponents(@Query("id") int id,Callback<JsonObject>
            response);

    @GET("/alliance/submitAttendance")
    public void submitAllianceAttendance(@Query("id") int alliance_id,Callback<JsonObject>
            response);

    @GET("/worldConquest/view")
    public void worldConquestView(@Query("id") int id,Callback<JsonObject>
            response);

    /**
     * championship_id is sent as id, as in getWorldConquestLeaderboardData.
     */
    @GET("/worldConquest/unlockWorldConquestDefaultRegions")
    public void worldConquestStartCampaign(@Query("id") int championship_id,Callback<JsonObject>
            response);

    @GET("/worldConquest/leaderboard")
    public void getWorldConquestLeaderboardData(@Query("id") int championship_id,Callback<JsonObject>
            response);

    @GET("/allianceSeasonParticipant/new")
    public void allianceSeasonParticipate(Callback<JsonObject>
            response);

    @FormUrlEncoded
    @POST("/allianceSeasonParticipant/create")
    public void allianceSeasonParticipateRequest(@Field("division_type") String divisionType,Callback<JsonObject>
            response);

    @GET("/f5Pool/index")
	public void f5PoolIndex(Callback<JsonObject> response);

    @GET("/f5Pool/unlockF5Poolfeature")
    public void f5PoolUnlock(Callback<JsonObject> response);

    @GET("/f5Pool/checkStatus")
	public void f5PoolMatchStatus(@Query("f5_pool_request_id") int f5_pool_request_id,Callback<JsonObject> response);

    @GET("/f5Pool/Cancel")
	public void cancelF5PoolMatch(@Query
										 ("f5_pool_request_id") int f5_pool_request_id,Callback<JsonObject>
										 response);

    @GET("/f5Pool/create")
	public void createF5PoolMatch(Callback<JsonObject> response);

    @GET("/f5Pool/leaderboard")
	public void f5PoolLeaderBoard(Callback<JsonObject> response);

    /**
     * team_id is an int and always present, while team_name is dropped when null.
     */
    @GET("/tutorial/createF5Match")
	public void createF5Match(@Query("team_id") int team_id,@Query
			("team_name") String team_name, Callback<JsonObject> response);

    @GET("/f5Pool/opponentTeamDetails")
	public void opponentTeam(@Query("match_id") int match_id,Callback<JsonObject>
			response);

    @GET("/f5Pool/createBotMatch")
	public void F5PoolBotMatch(@Query("f5_pool_request_id") int f5_pool_request_id,Callback<JsonObject>
			response);

    /**
     * Both values go in UserFeedback[...] form fields; either is omitted when null.
     */
    @FormUrlEncoded
    @POST("/user/submitLevelUpFeedback")
    public void submitFeedback(
            @Field("UserFeedback[type]") String type,
            @Field("UserFeedback[content]") String content , Callback<JsonObject>
            response);

    @GET("/user/skipLevelUpShare")
    public void skipLevelUpShare(
            Callback<JsonObject>
                    response);

    @GET("/user/reclaimLeaguePosition")
    public void reclaimLeaguePosition(
            Callback<JsonObject>
                    response);

    @GET("/user/fBPageTabData")
    public void getFBPageTabData(@Query("access_token") String accessToken,
            Callback<JsonObject>
                    response);

    @GET("/user/afterFBGroupLinkClick")
    public void notifyFBGroupLinkClick(
            Callback<JsonObject>
                    response);

    @GET("/user/getProfilePicture")
    public void getUserProfilePicture(
            Callback<JsonObject> response);

    @GET("/user/levelUpShare")
    public void levelUpShare(
            Callback<JsonObject>
                    response);

    @GET("/user/getInvitees")
    public void getMoreInvitees(@Query("offset") int offset,Callback<JsonObject>
            response);

    @GET("/player/reportTransferForCheating")
    public void reportCheating(@Query("id") int id,Callback<JsonObject>
            response);

    /**
     * collectRewardForUserMatchStatsMilestone and recheckIfCollectionProcessed send the same
     * log_id to different /userMatchStatsMilestone paths.
     */
    @GET("/userMatchStatsMilestone/collect")
    public void collectRewardForUserMatchStatsMilestone(@Query("log_id") int log_id,Callback<JsonObject>
            response);

    /**
     * This call and recheckIfPointCollectionProcessed both pass their int as id, on two
     * /achievement paths.
     */
    @GET("/achievement/collectRewards")
    public void collectRewardForUserAchievementCompletion(@Query("id") int user_achievement_id,Callback<JsonObject>
            response);

    @GET("/userMatchStatsMilestone/checkIfCollectionProcessed")
    public void recheckIfCollectionProcessed(@Query("log_id") int log_id,Callback<JsonObject>
            response);

    @GET("/achievement/checkIfCollectionProcessed")
    public void recheckIfPointCollectionProcessed(@Query("id") int achievement_id,Callback<JsonObject>
            response);

    @GET("/user/collectFreeCredits")
    public void collectFreeCredits(Callback<JsonObject>
            response);

    /**
     * endMatchNow and checkIfMatchStarted both send the match id as id.
     */
    @GET("/match/endNow")
    public void endMatchNow(@Query("id") int match_id,Callback<JsonObject>
            response);

    @GET("/match/checkIfMatchStarted")
    public void checkIfMatchStarted(@Query("id") int match_id,Callback<JsonObject>
            response);

    @GET("/announcement/index")
    public void getAnnouncementList(@Query("offset") int offset,Callback<JsonObject> response);

    @GET("/notification/refresh")
    public void getRefreshNotificationListData(@Query("last_notification_visit") int lastNotificationVisit ,
			Callback<JsonObject> response);

    @GET("/notification/markAsRead")
    public void markNotificationAsRead(@Query("id") int id ,Callback<JsonObject> response);

    /**
     * object_id is sent as id.
     */
    @GET("/notification/markPopupSeen")
    public void markPopupSeen(@Query("id") int object_id ,Callback<JsonObject> response);

    @GET("/notification/markPushNotificationSeen")
    public void setPushNotificationOpened(@Query("id") int id ,Callback<JsonObject> response);

    /**
     * Uses the same three parameter names as markOnClickInitialOnboardingReengagementPN, on
     * /notification/markDirectPushNotificationSeen.
     */
    @GET("/notification/markDirectPushNotificationSeen")
    public void setDirectPushNotificationOpened(@Query("notification_type") String notification_type,
												@Query("action_item_type") String action_item_type,
												@Query("action_item_id") int action_item_id,Callback<JsonObject> response);

    /**
     * currentItemCount is sent as offset, so passing the number of items already loaded makes it
     * the offset of the next page.
     */
    @GET("/notification/index")
    public void getNotificationsList(@Query("offset") int currentItemCount,Callback<JsonObject> response);

    /**
     * Both ints, id and multiplying_factor, are always in the query.
     */
    @GET("/match/f5CollectReward")
    public void f5CollectRewards(@Query("id") int object_id,@Query("multiplying_factor") int multiplying_factor ,
			Callback<JsonObject> response);

    @GET("/freshersLeague/topPerformers")
    public void freshersLeagueTopPerformers(@Query("stats_type") String statsType, Callback<JsonObject> response);

    @GET("/freshersLeague/leaderboard")
    public void getFreshersLeagueLeaderboard(Callback<JsonObject> response);

    @GET("/freshersLeague/index")
    public void freshersLeagueInfo(Callback<JsonObject> response);

    @GET("/freshersLeague/getRecentForumPosts")
    public void getFreshersLeagueRecentForumPosts(Callback<JsonObject> response);

    @GET("/freshersLeague/join")
    public void joinFreshersLeague(Callback<JsonObject> response);

	@GET("/greenCup/join")
	public void joinGreenCup(@Query("id") int id,Callback<JsonObject> response);

    @GET("/greenCup/index")
    public void greenCupInfo(Callback<JsonObject> response);

    @GET("/league/activity")
    public void leagueActivityTab(@Query("id") int id, @Query("offset") int offset, Callback<JsonObject> response);

    @GET("/bookmarks/index")
    public void getBookmarks(@Query("type") String type, Callback<JsonObject> response);

    @GET("/transfer/disableGuru")
    public void disableGuru(@Query("criteria_id") int criteriaId, Callback<JsonObject> response);

    @GET("/youthCup/view")
    public void getYouthCupActivity(Callback<JsonObject> response);

    @GET("/youthCup/register")
    public void getYouthCupRegistration(Callback<JsonObject> response);

    @GET("/youthCup/allStarTeam")
    public void getYouthCupAllStarTeam(@Query("id") int id,
									   @Query("stage") int stage, Callback<JsonObject> response);

    /**
     * start and end are ints and always sent, alongside id.
     */
    @GET("/youthCup/groups")
    public void getYouthCupGroups(@Query("id") int id, @Query("start") int start, @Query("end") int end, Callback<JsonObject> response);

    @GET("/youthCup/knockoutStage")
    public void getYouthCupKnockoutStage(@Query("id") int id, @Query("stage_id") int stage_id, Callback<JsonObject> response);

    @GET("/poll/view")
    public void getYouthCupPredictor(Callback<JsonObject> response);

    @GET("/youth/sendScoutToCountry")
    public void getSendScoutAbroad(@Query("country_id") int countryId,Callback<JsonObject> response);

    @GET("/youth/recruit")
    public void getRecruitPlayer(Callback<JsonObject> response);

    @FormUrlEncoded
    @POST("/youth/sign")
    public void signYouthPlayer(@Field("recruit_id") int recruitId,Callback<JsonObject> response);

    /**
     * itemString1, itemString2 and itemString3 map in order to player_type, bowler_type and
     * batsman_type under YouthPreference[...]; a null one is omitted.
     */
    @FormUrlEncoded
    @POST("/youth/savePreferences")
    public void saveYouthPreference(@Field("YouthPreference[player_type]") String itemString1,
									@Field("YouthPreference[bowler_type]") String itemString2,
									@Field("YouthPreference[batsman_type]") String itemString3,
									Callback<JsonObject> response);

    @FormUrlEncoded
    @POST("/youth/reject")
    public void rejectYouthPlayer(@Field("recruit_id") int recruitId,Callback<JsonObject> response);

    @GET("/ticketGoose/matches")
    public void getTicketGooseMatches(Callback<JsonObject> response);

    @GET("/ticketGoose/rewards")
    public void getTicketGooseRewards(Callback<JsonObject> response);

    @GET("/ticketGoose/pnrConfirmation")
    public void getTicketGoosePnrNotConfirmed(Callback<JsonObject> response);

    @GET("/ticketGoose/new")
    public void getTicketGoosePnrRegister(@Query("pnr") String pnr,Callback<JsonObject> response);

    /**
     * ticket_goose_match_id goes in the URL, while schedule_time and opponent_user_id are body
     * fields.
     */
    @FormUrlEncoded
    @POST("/ticketGoose/schedule")
    public void scheduleMatch(@Query("ticket_goose_match_id") int ticketGooseMatchId,@Field("schedule_time") int
            scheduleTime,@Field("opponent_user_id") int opponentUserId,Callback<JsonObject> response);

	@FormUrlEncoded
    @POST("/ticketGoose/create")
    public void ticketGoosePnrConfirm(@Field("pnr") String pnr,@Field("email") String email,Callback<JsonObject> response);

    @GET("/tour/joinLeague")
    public void joinTourLeague(Callback<JsonObject> response);

    @GET("/tour/playMatch")
    public void playTourMatch(Callback<JsonObject> response);

    @FormUrlEncoded
	@POST("/tour/joinSelectedFriendLeague")
	public void facebookFriendLeaguesTour(@Field("assigned_league_id") int assignedLeagueId, Callback<JsonObject> response);

    @GET("/tour/matches")
    public void getTourMatchesData(Callback<JsonObject> response);

    @GET("/tutorial/joinSelectedFriendLeague")
	public void showFacebookFriendLeagues(@Query("assigned_league_id") int assignedLeagueId, Callback<JsonObject> response);

    /**
     * Takes the league id as a String, unlike the int in getLeagueFixturesData, so a null id drops
     * the id parameter entirely.
     */
    @GET("/league/show")
	public void leagueView(@Query("id") String leagueId, Callback<JsonObject> response);

    /**
     * The two qualifierLeagueView overloads share /qualifierLeague/show; this one sends no id, and
     * the other adds one.
     */
    @GET("/qualifierLeague/show")
	public void qualifierLeagueView(Callback<JsonObject> response);

	/**
	 * show_full_schedule is an int and always sent; getQualifierLeagueLeagueFixturesData uses the
	 * same names on /qualifierLeague/fixtures.
	 */
	@GET("/league/fixtures")
	public void getLeagueFixturesData(@Query("id") int leagueId,
			@Query("show_full_schedule") int fixtureShowFullSchedule,
													  Callback<JsonObject> response);

    @GET("/qualifierLeague/show")
	public void qualifierLeagueView(@Query("id") int leagueId, Callback<JsonObject> response);

	@GET("/qualifierLeague/fixtures")
	public void getQualifierLeagueLeagueFixturesData(@Query("id") int leagueId,
													 @Query("show_full_schedule") int fixtureShowFullSchedule, Callback<JsonObject> response);
//    New Landing Page --START--

	@GET("/team/grid")
	public void getOverviewStats(Callback<JsonObject> response);

	@GET("/statistics/dropdownOptions")
	public void getSpinnersData(Callback<JsonObject> response);

	@GET("/statistics/userStats")
	public void getUserStats(@Query("division_id") int divisionId, @Query("region_id") int regionId,
							 @Query("stats_type") String statsType, Callback<JsonObject> response);

    @GET("/newsfeed/index")
    public void newsfeedDashboardActivity(@Query("offset") int offset,Callback<JsonObject> response);

    /**
     * Takes the newsfeed id as a String, unlike notifyServerNewsfeedClick, which sends an int id.
     */
    @GET("/newsfeed/like")
    public void newsfeedLikeDashboardActivity(@Query("id") String id,Callback<JsonObject> response);

    @GET("/userFollower/getFollowers")
    public void newsfeedFollowDashboardActivity(@Query("user_id") int id,Callback<JsonObject> response);

    @GET("/userFollower/follow")
    public void newsfeedFollowButtonDashboardActivity(@Query("user_id") int id,Callback<JsonObject> response);

    @GET("/userFollower/unfollow")
    public void newsfeedUnFollowButtonDashboardActivity(@Query("user_id") int id,Callback<JsonObject> response);

	@GET("/statistics/nearestTeamStats")
	public void getNearestStats(@Query("stats_type") String statsType, Callback<JsonObject> response);

	/**
	 * Four int filters are always sent, while statsType is dropped when null.
	 */
	@GET("/statistics/teamStats")
	public void getTeamRankingStats(@Query("stats_type") String statsType, @Query("division_id") int divisionId,
									@Query("manager_level_id") int managerLevelId, @Query("pitch_id") int pitchId,
									@Query("region_id") int regionId, Callback<JsonObject> response);

	@GET("/statistics/playerStats")
	public void getPlayerRankingStats(@Query("division_id") int divisionId, @Query("pitch_id") int pitchId,
									  @Query("min_age") int minAge, @Query("max_age") int maxAge, @Query("stats_type") String statsType, Callback<JsonObject> response);

	@GET("/statistics/divisionStats")
	public void getLeagueRankingStats(@Query("division_id") int divisionId, @Query("stats_type") String statsType, Callback<JsonObject> response);

	@GET("/statistics/transferStats")
	public void getTransferStats(@Query("division_id") int divisionId, @Query("stats_type") String statsType, Callback<JsonObject> response);

	/**
	 * The parameter named version is sent as show_all_future_matches.
	 */
	@GET("/team/matches")
	public void getTeamMatchesData(@Query("id") int teamId, @Query("season_id") int seasonId, @Query("show_all_future_matches") int version, Callback<JsonObject> response);

	@GET("/pointSystem/index")
	public void getManagerPointsLog(Callback<JsonObject> response);

	/**
	 * Shares /pointSystem/index with getManagerPointsLog; relative_offset is sent as offset,
	 * together with skip_other_info.
	 */
	@GET("/pointSystem/index")
	public void getMoreManagerPointsLog(@Query("offset") int relative_offset, @Query("skip_other_info") int skip_other_info, Callback<JsonObject> response);

	@GET("/pointSystem/managerLevels")
	public void getManagerLevels(Callback<JsonObject> response);

	@GET("/pointSystem/evriraLeaderboard")
	public void getTopManagers(Callback<JsonObject> response);
//    New Landing Page --END--
//    Transfer Guru - START
	@GET("/transfer/transferGuru")
	public void getTransferGuruInitialData(@Query("criteria") int criteria_id,
										   @Query("show_filter_options") boolean show_filter_options, Callback<JsonObject> response);

	/**
	 * The entries of arrayMap supply all the query parameters, so the filters applied depend
	 * entirely on its keys; an empty map requests /transfer/newIndex with no query string.
	 */
	@GET("/transfer/newIndex")
	public void auctionCenterFilters(@QueryMap Map<String, String> arrayMap, Callback<JsonObject> response);

	/**
	 * Puts offset ahead of the same kind of filter map, so paging through a filtered list means
	 * passing the same map again with a growing offset.
	 */
	@GET("/transfer/newIndex")
	public void loadMorePlayers(@Query("offset") int offset, @QueryMap Map<String, String> arrayMap, Callback<JsonObject>
			response);

	/**
	 * criteria_id goes in the URL, and the filter entries from hashMap form the body.
	 */
	@FormUrlEncoded
	@POST("/transfer/updateTransferGuruFilters")
	public void updateTransferGuruFilters(@FieldMap Map<String, String> hashMap,
										  @Query("criteria_id") int criteriaId,
										  Callback<JsonObject> response);
//    Transfer Guru - END

//    Level Up - START
	@GET("/user/invitation")
	public void getUserInvitation(Callback<JsonObject> response);
//    Level Up - END



////////////////////////////////////////////for zero games begins here

	@FormUrlEncoded
	@POST("/api/v5/get")
	public void zeroGamesRequest(@Field("gameId") String gameId,
								 @Field("flake") String flake,
								 @Field("platform") String platform,
								 @Field("platformAdId") String platformAdId,
								 @Field("plakcAdId") String plakcAdId,
								 Callback<JsonObject> response);

	/**
	 * All nine fields are Strings, including sessionDuration and dtStamp, so numbers and times go
	 * out exactly as the caller formats them, and any null value is dropped.
	 */
	@FormUrlEncoded
	@POST("/api/v5/session")
	public void zeroGamesReport(@Field("gameId") String gameId,
								@Field("sdkVersion") String sdkVersion,
								@Field("sessionDuration") String sessionDuration,
								@Field("campaignId") String campaignId,
								@Field("exposure") String exposure,
								@Field("platform") String platform,
								@Field("dtStamp") String dtStamp,
								@Field("plakcAdId") String plakcAdId,
								@Field("serveId") String serveId,
								Callback<JsonObject> response);

////////////////////////////////for zero games ends here



/////////////////////////////for greedy game begins

	@FormUrlEncoded
	@POST("/events")
	public void greedyGame(@Field("event") String event,
								 @Field("game_id") String game_id,
								 @Field("device_id") String device_id,
								 Callback<JsonObject> response);

//////////////////////////////for greedy game ends
	@GET("/user/specialContest")
	public void specialContestLeaderBoard(Callback<JsonObject> response);

	@GET("/user/isGuestUser")
	public void guestUser(Callback<JsonObject> response);

    /**
     * acceptRescheduleRequest and rejectRescheduleRequest send the same id and differ only in
     * path.
     */
    @GET("/leagueMatchRescheduleRequest/accept")
    public void acceptRescheduleRequest(@Query("id") int id, Callback<JsonObject> response);

    @GET("/leagueMatchRescheduleRequest/reject")
    public void rejectRescheduleRequest(@Query("id") int id, Callback<JsonObject> response);

    @GET("/tutorial/addPlayer")
    public void addPlayer(@Query("player_id") int playerId, Callback<JsonObject> response);

    @FormUrlEncoded
    @POST("/alliance/create")
    public void allianceCreateRequest(@Field("name") String name, @Field("description") String description,
            @Field("registration_type") String registrationType, Callback<JsonObject> response);

    /**
     * Shares /alliance/newSearch with getWarAlliances, but sends members_count, members_type and
     * name instead of for_war.
     */
    @GET("/alliance/newSearch")
    public void allianceSearch(@Query("members_count") int membersCount, @Query("members_type") int membersType,
            @Query("name") String name, Callback<JsonObject> response);

    @GET("/autoBid/cancel")
    public void cancelAutoBid(@Query("id") int id, Callback<JsonObject> response);

    @GET("/tutorial/checkFreshersLeagueStatus")
    public void checkFreshersLeagueStatus(Callback<JsonObject> response);

    @GET("/worldConquest/checkUnlockStatus")
    public void checkWorldConquestStatus(@Query("id") int id, Callback<JsonObject> response);

    @GET("/tutorial/completeTutorial")
    public void completeTutorial(Callback<JsonObject> response);

    @GET("/allianceParticipantSeries/new")
    public void createNewAllianceParticipantSeries(@Query("challenged_alliance_id") int challengedAllianceId,
            @Query("complete_challenge") int completeChallenge, Callback<JsonObject> response);

    /**
     * createRenameRequest, getPlayerRenameSuggestions and updateRename send the same id,
     * first_name and last_name query triple to three /player paths.
     */
    @GET("/player/createRenameRequest")
    public void createRenameRequest(@Query("id") int id, @Query("first_name") String firstName,
            @Query("last_name") String lastName, Callback<JsonObject> response);

    @GET("/alliance/close")
    public void disbandAllianceRequest(Callback<JsonObject> response);

    // Posts the given form fields together with the device details to a caller-supplied path
    @FormUrlEncoded
    @POST("/{path}")
    public void executePost(@EncodedPath("path") String path, @Field("device_type") String deviceType,
            @Field("device_id") String deviceId, @FieldMap Map<String, String> map,
            @Field("device_name") String deviceName, @Field("android_version") String androidVersion,
            @Field("screen_width") int screenWidth, @Field("screen_height") int screenHeight,
            Callback<JsonObject> response);

    @FormUrlEncoded
    @POST("/user/fbFriendsSync")
    public void fbFriendsSync(@Field("access_token") String accessToken, Callback<JsonObject> response);

    @GET("/tutorial/fillerPageMatchCreation")
    public void fillerPageMatchCreation(Callback<JsonObject> response);

    @GET("/user/facebookFriends")
    public void friendsDashboardActivity(Callback<JsonObject> response);

    @GET("/chatbox/getMessage")
    public void getChatBoxMessage(@Query("message_id") String messageId, Callback<JsonObject> response);

    /**
     * id, offset and starting_message_id are ints and always appear together.
     */
    @GET("/chatbox/messages")
    public void getChatBoxMessages(@Query("id") int id, @Query("offset") int offset,
            @Query("starting_message_id") int startingMessageId, Callback<JsonObject> response);

    @GET("/tutorial/getCorrectStep")
    public void getCorrectStepTitle(@Query("step_title") String stepTitle, Callback<JsonObject> response);

    @GET("/session/countries")
    public void getCountriesList(Callback<JsonObject> response);

    @GET("/user/credits")
    public void getCreditsActivity(Callback<JsonObject> response);

    @GET("/user/creditsDisplayData")
    public void getCreditsDisplayData(Callback<JsonObject> response);

    /**
     * The whole path after the leading slash is the caller's String, inserted without
     * URL-encoding, so "cup/view" requests /cup/view. A null path throws when the request is
     * built.
     */
    @GET("/{path}")
    public void getCup(@EncodedPath("path") String path, Callback<JsonObject> response);

    @GET("/tutorial/getFillerPageData")
    public void getFillerPageData(Callback<JsonObject> response);

    @GET("/forum/morePosts")
    public void getForumListFromOffset(@Query("offset") int offset,
            @Query("recent_post_timestamp") int recentPostTimestamp, @Query("category_id") int category,
            @Query("search_term") String searchTerm, Callback<JsonObject> response);

    @GET("/cup/voting")
    public void getHeadCoachVotingData(Callback<JsonObject> response);

    @GET("/leagueStatus/leagueSwitchPopup")
    public void getLeagueSwitchPopupData(@Query("team_id") int teamId, Callback<JsonObject> response);

    @GET("/player/momentsOfGlory")
    public void getPlayerAchievementsData(@Query("id") int id, Callback<JsonObject> response);

    @GET("/transfer/compare")
    public void getPlayerMarketPriceData(@Query("player_id") int playerId, Callback<JsonObject> response);

    @GET("/player/getRenameSuggestions")
    public void getPlayerRenameSuggestions(@Query("id") int id, @Query("first_name") String firstName,
            @Query("last_name") String lastName, Callback<JsonObject> response);

    @GET("/region/view")
    public void getRegion(@Query("id") int id, Callback<JsonObject> response);

    @GET("/region/matches")
    public void getRegionMatches(@Query("id") int id, Callback<JsonObject> response);

    @GET("/cup/votingRegion")
    public void getRegionNominationsList(@Query("region_id") int regionId, Callback<JsonObject> response);

    @GET("/challenge/searchPlayNowOpponents")
    public void getSearchResults(@Query("term") String term, @Query("city") String city, Callback<JsonObject> response);

    @GET("/allianceParticipantSeries/fixtures")
    public void getSeriesFixtures(@Query("id") int id, Callback<JsonObject> response);

    @GET("/chatbox/taggableUsers")
    public void getTaggableUsers(@Query("id") int id, Callback<JsonObject> response);

    @GET("/team/youth")
    public void getTeamYouth(Callback<JsonObject> response);

    @GET("/tutorial/tutorialMatchNewspaper")
    public void getTutorialNewspaperData(@Query("match_id") int matchId, Callback<JsonObject> response);

    @GET("/team/tutorialPlayersData")
    public void getTutorialPlayersData(Callback<JsonObject> response);

    @GET("/alliance/ratingLogs")
    public void getUserRatingLogs(Callback<JsonObject> response);

    /**
     * The segment after /match/ comes from the caller, inserted unencoded. The body is converted
     * into EvriraScheduledMatches instead of a JsonObject, so a body that does not fit arrives
     * through failure.
     */
    @GET("/match/{path}")
    public void getVipBox(@EncodedPath("path") String path, Callback<EvriraScheduledMatches> response);

    /**
     * One of seven /leagueStats methods here; each takes league_id and season_id as ints and they
     * differ only in path.
     */
    @GET("/leagueStats/bestBattingAvg")
    public void leagueBestBattingAvg(@Query("league_id") int leagueId, @Query("season_id") int seasonId,
            Callback<JsonObject> response);

    @GET("/leagueStats/bestBowlingAvg")
    public void leagueBestBowlingAvg(@Query("league_id") int leagueId, @Query("season_id") int seasonId,
            Callback<JsonObject> response);

    @GET("/leagueStats/bestBowlingFig")
    public void leagueBestBowlingFig(@Query("league_id") int leagueId, @Query("season_id") int seasonId,
            Callback<JsonObject> response);

    @GET("/leagueStats/bestEconomy")
    public void leagueBestEconomy(@Query("league_id") int leagueId, @Query("season_id") int seasonId,
            Callback<JsonObject> response);

    /**
     * /division/allStarTeam takes a single id, not the league-and-season pair of the /leagueStats
     * calls around it.
     */
    @GET("/division/allStarTeam")
    public void leagueDivisionAllStar(@Query("id") int id, Callback<JsonObject> response);

    @GET("/leagueStats/highestScore")
    public void leagueHighestScore(@Query("league_id") int leagueId, @Query("season_id") int seasonId,
            Callback<JsonObject> response);

    @GET("/leagueStats/mostRuns")
    public void leagueMostRuns(@Query("league_id") int leagueId, @Query("season_id") int seasonId,
            Callback<JsonObject> response);

    @GET("/leagueStats/mostWickets")
    public void leagueMostWickets(@Query("league_id") int leagueId, @Query("season_id") int seasonId,
            Callback<JsonObject> response);

    /**
     * The league id is a String and dropped when null, while season_id is always sent.
     */
    @GET("/league/leagueStandings")
    public void leagueViewWithSeason(@Query("id") String leagueId, @Query("season_id") int seasonId,
            Callback<JsonObject> response);

    @GET("/pressRelease/like")
    public void likePressRelease(@Query("team_id") int teamId, @Query("id") int id, Callback<JsonObject> response);

    /**
     * questionId is sent as qid.
     */
    @GET("/site/logGameManualQuestion")
    public void logGameManualQuestion(@Query("qid") int questionId, Callback<JsonObject> response);

    @GET("/tutorial/getCaptain")
    public void meetCaptain(Callback<JsonObject> response);

    @FormUrlEncoded
    @POST("/pressRelease/create")
    public void newPressRelease(@Field("title") String title, @Field("content") String content,
            Callback<JsonObject> response);

    @GET("/user/collectNewbiePoints")
    public void notifyServerNewbiePointsCollector(@Query("notification_id") int notificationId,
            Callback<JsonObject> response);

    @GET("/challenge/playNowForFreshersLeague")
    public void playNowForFreshersLeague(@Query("challenged_team_id") int challengedTeamId, Callback<JsonObject> response);

    @GET("/challenge/playNowPool")
    public void playNowPool(Callback<JsonObject> response);

    /**
     * Hits /challenge/playNowPool like playNowPool but adds five int filters, all always sent. The
     * min and max bounds are passed as given, with no check that min is below max.
     */
    @GET("/challenge/playNowPool")
    public void playNowPoolWithFilters(@Query("managers_with_credits") int managersWithCredits,
            @Query("min_bat") int minBat, @Query("max_bat") int maxBat, @Query("min_ball") int minBall,
            @Query("max_ball") int maxBall, Callback<JsonObject> response);

    @GET("/player/show")
    public void playerViewActivity(@Query("id") int id, Callback<JsonObject> response);

    /**
     * Sends the player id as id to /player/computeDefaultBid.
     */
    @GET("/player/computeDefaultBid")
    public void refreshActiveTransfer(@Query("id") int id, Callback<JsonObject> response);

    @GET("/region/players")
    public void regionPlayersActivity(@Query("id") int id, @Query("skill") String skill, Callback<JsonObject> response);

    @FormUrlEncoded
    @POST("/bookmarks/remove")
    public void removeBookmark(@Field("id") int id, Callback<JsonObject> response);

    @GET("/alliance/removeAllianceUser")
    public void removeUserFromAlliance(@Query("alliance_user_id") int allianceUserId, Callback<JsonObject> response);

    @GET("/tutorial/rewardPoints")
    public void rewardPoints(@Query("type") String type, Callback<JsonObject> response);

    @FormUrlEncoded
    @POST("/user/resumePushNotificationSetting")
    public void settingsStopNotificationsFragment(@Field("setting_type") String settingType, Callback<JsonObject> response);

    /**
     * Both passwords go in the form body under User[...] names; the two are not compared here.
     */
    @FormUrlEncoded
    @POST("/user/updatePasswordAndRevokeGoogleAccess")
    public void setupPasswordUpdationForm(@Field("User[password]") String password,
            @Field("User[password_repeat]") String passwordRepeat, Callback<JsonObject> response);

    @GET("/user/skipLevelUpFeedback")
    public void skipFeedback(Callback<JsonObject> response);

    @GET("/tutorial/ballPlayed")
    public void submitBallPlayedRequest(@Query("session") String session, Callback<JsonObject> response);

    /**
     * chat_box_id, content and starting_message_id use ChatBoxMessage[...] names, and
     * sender_socket_id is a plain field that is dropped when null.
     */
    @FormUrlEncoded
    @POST("/chatbox/createMessage")
    public void submitChatboxMessage(@Field("ChatBoxMessage[chat_box_id]") int chatBoxId,
            @Field("ChatBoxMessage[content]") String content,
            @Field("ChatBoxMessage[starting_message_id]") int startingMessageId,
            @Field("sender_socket_id") String senderSocketId, Callback<JsonObject> response);

    /**
     * challenged_team_id goes in the URL of this POST, and pitch_type_id and referral go in the
     * body.
     */
    @FormUrlEncoded
    @POST("/challenge/createPlayNowForFreshersLeague")
    public void submitFreshersLeagueChallengeSubmit(@Query("challenged_team_id") int challengedTeamId,
            @Field("pitch_type_id") int selectedPitchId, @Field("referral") String referral, Callback<JsonObject> response);

    @FormUrlEncoded
    @POST("/cup/submitVote")
    public void submitHeadCoachVote(@Field("nomination_id") int nominationId, @Field("type") String type,
            Callback<JsonObject> response);

    @GET("/tutorial/practiceSessionStarted")
    public void submitPracticeSessionStartedRequest(@Query("session") String session, Callback<JsonObject> response);

    /**
     * selling_price and duration_hrs are Strings, so their text, including any formatting, is sent
     * as the caller builds it.
     */
    @FormUrlEncoded
    @POST("/transfer/start")
    public void submitSell(@Field("player_id") int playerId, @Field("selling_price") String sellingPrice,
            @Field("duration_hrs") String durationHrs, Callback<JsonObject> response);

    /**
     * poll_id goes in the URL, and the map's entries become the body fields, keys as given.
     */
    @FormUrlEncoded
    @POST("/poll/submit")
    public void submitYouthCupPredictor(@Query("poll_id") int pollId, @FieldMap Map<String, String> map,
            Callback<JsonObject> response);

    @FormUrlEncoded
    @POST("/youthCup/create")
    public void submitYouthCupRegistration(@Field("players[]") List<Integer> players, Callback<JsonObject> response);

    /**
     * teamChallengeActivity and teamExhibitionChallengeActivity both post only
     * Challenge[challenged_team_id], to /challenge/new and /challenge/newExhibition.
     */
    @FormUrlEncoded
    @POST("/challenge/new")
    public void teamChallengeActivity(@Field("Challenge[challenged_team_id]") int challengedTeamId,
            Callback<JsonObject> response);

    @GET("/team/clubHistory")
    public void teamClubHistory(@Query("id") int id, Callback<JsonObject> response);

    @FormUrlEncoded
    @POST("/challenge/newExhibition")
    public void teamExhibitionChallengeActivity(@Field("Challenge[challenged_team_id]") int challengedTeamId,
            Callback<JsonObject> response);

    @GET("/chatbox/changeSubscription")
    public void toggleChatboxSubscription(@Query("id") int id, Callback<JsonObject> response);

    @GET("/bookmarks/transferToggleReminder")
    public void transferToggleReminder(@Query("id") int id, Callback<JsonObject> response);

    @GET("/tutorial/joinFreshersLeague")
    public void tutorialJoinFreshersLeague(Callback<JsonObject> response);

    @GET("/tutorial/levelUp")
    public void tutorialLevelUpActivity(Callback<JsonObject> response);

    @GET("/tutorial/matches")
    public void tutorialMatchesActivity(Callback<JsonObject> response);

    @GET("/tutorial/training")
    public void tutorialTrainingActivity(Callback<JsonObject> response);

    @GET("/youthCup/unregister")
    public void unregisterYouthCup(@Query("id") int id, Callback<JsonObject> response);

    /**
     * The two updateInitialOnboardingStep overloads share /session/updateStepNewVersion and both
     * deliver the body converted into OnboardingUpdateResponse; this one sends only device_id and
     * step.
     */
    @GET("/session/updateStepNewVersion")
    public void updateInitialOnboardingStep(@Query("device_id") String deviceId, @Query("step") int step,
            Callback<OnboardingUpdateResponse> response);

    /**
     * The longer overload adds device_name and registration_id, each omitted when null.
     */
    @GET("/session/updateStepNewVersion")
    public void updateInitialOnboardingStep(@Query("device_id") String deviceId, @Query("step") int step,
            @Query("device_name") String deviceName, @Query("registration_id") String registrationId,
            Callback<OnboardingUpdateResponse> response);

    /**
     * jersey_number is a String field, whereas changePlayerJersey sends jersey_type as an int;
     * both carry the player id in the URL.
     */
    @FormUrlEncoded
    @POST("/player/updateJerseyNumber")
    public void updateJerseyNumber(@Query("id") int id, @Field("jersey_number") String jerseyNumber,
            Callback<JsonObject> response);

    @FormUrlEncoded
    @POST("/player/updateJerseyType")
    public void changePlayerJersey(@Query("id") int id, @Field("jersey_type") int jerseyType, Callback<JsonObject> response);

    /**
     * Also typed OnboardingUpdateResponse, but on /tutorial/updateStep and keyed by step_title and
     * tutorial_step_action_id rather than a device id.
     */
    @GET("/tutorial/updateStep")
    public void updateOnboardingStep(@Query("step_title") String stepTitle,
            @Query("tutorial_step_action_id") int tutorialStepActionId, Callback<OnboardingUpdateResponse> response);

    @GET("/player/updateRename")
    public void updateRename(@Query("id") int id, @Query("first_name") String firstName,
            @Query("last_name") String lastName, Callback<JsonObject> response);

    @FormUrlEncoded
    @POST("/youthCup/update")
    public void updateYouthCupSquad(@Field("players[]") List<Integer> players, Callback<JsonObject> response);

    @GET("/tutorial/upgradeTrainingFacilities")
    public void upgradeTutorialTrainingFacilities(Callback<JsonObject> response);

    @GET("/user/actionableList")
    public void userActionableListActivity(Callback<JsonObject> response);

    @GET("/user/newDashboard")
    public void userDashboardActivity(Callback<JsonObject> response);

    /**
     * userUpdateTeamname and userUpdateUsername each post one String field, which is omitted when
     * null.
     */
    @FormUrlEncoded
    @POST("/user/updateTeamName")
    public void userUpdateTeamname(@Field("team_name") String teamName, Callback<JsonObject> response);

    @FormUrlEncoded
    @POST("/user/updateUsername")
    public void userUpdateUsername(@Field("username") String username, Callback<JsonObject> response);

    @GET("/challenge/withdraw")
    public void withdrawChallengeRequest(@Query("id") int id, Callback<JsonObject> response);

}
