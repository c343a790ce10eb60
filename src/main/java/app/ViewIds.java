/*
 * Gathers Android view id integers into one final class so the rest of the program can read them
 * from a single place. Every field copies one value from the R.id class of the same package, and
 * each field carries exactly the same name as the R.id entry it reads. There are no methods, no
 * instance state and no order of calls to keep. The only link to the rest of the build is that
 * each right-hand name must exist in R.id, or this class will not compile.
 */
package app;

/**
 * Holds only static fields. No constructor is declared, so Java supplies a public no-argument one,
 * and an instance holds nothing. Because R is referenced without an import, the name resolves to R
 * in package app. Whether callers see these as compile-time constants depends on R.id. If the R.id
 * fields are constant variables, each field here is one too, and any class that uses it copies the
 * number in when it is compiled. If they are not, the values are read once, when ViewIds is first
 * initialized.
 */
public final class ViewIds {

    /**
     * The fields from here through viewPager are one alphabetical run of camel-case names. Keeping
     * that order makes a name easy to find. It has no effect on behaviour, because no initializer
     * reads another field.
     */
    public static final int acquiringAvailabilityCell = R.id.acquiringAvailabilityCell;

    public static final int acquiringHint = R.id.acquiringHint;

    /**
     * To rename a field safely, change the R.id name on the right together with it, so that each
     * name keeps matching its source. Changing only the left side still compiles but breaks that
     * one-to-one naming.
     */
    public static final int acquiringSizeText = R.id.acquiringSizeText;

    public static final int alreadyUseTitle = R.id.alreadyUseTitle;

    public static final int attendanceByRegularCustomersText = R.id.attendanceByRegularCustomersText;

    public static final int averageСheckText = R.id.averageСheckText;

    public static final int backButton = R.id.backButton;

    public static final int businessStructureCell = R.id.businessStructureCell;

    /**
     * Adding a new id takes two steps. First, declare the id in the resources so that R.id gains
     * the entry. Then add a line here in the same name-equals-R.id form.
     */
    public static final int calculateButton = R.id.calculateButton;

    public static final int calculateDescriptionTextView = R.id.calculateDescriptionTextView;

    public static final int calculationDetails = R.id.calculationDetails;

    /**
     * The numbers come from the resource build, not from this file. A value stored outside the
     * running app, such as in saved data, may stop matching once resources change. Store the field
     * name rather than the number.
     */
    public static final int cardCostRecyclerView = R.id.cardCostRecyclerView;

    public static final int categoryTextView = R.id.categoryTextView;

    public static final int clearButton = R.id.clearButton;

    public static final int closeButton = R.id.closeButton;

    public static final int commercialProposalButton = R.id.commercialProposalButton;

    public static final int companyNameText = R.id.companyNameText;

    public static final int companyScopeText = R.id.companyScopeText;

    public static final int companyTextView = R.id.companyTextView;

    public static final int costLayout = R.id.costLayout;

    public static final int createButton = R.id.createButton;

    public static final int currentDiscountAmountText = R.id.currentDiscountAmountText;

    /**
     * Each field is a separate int even when names share a stem, such as customersCell and
     * customersInPushListText. Code that needs both must look up each one on its own.
     */
    public static final int customersCell = R.id.customersCell;

    public static final int customersInPushListText = R.id.customersInPushListText;

    public static final int descriptionTextView = R.id.descriptionTextView;

    /**
     * This name uses an underscore prefix, unlike the camel-case names around it. It stays in this
     * block rather than beside fr_calculator further down. Either way, it is found by exact name
     * only.
     */
    public static final int fr_main_container = R.id.fr_main_container;

    public static final int inputFromClientRecyclerView = R.id.inputFromClientRecyclerView;

    public static final int issuedDiscountCardsText = R.id.issuedDiscountCardsText;

    public static final int legalEntitiesText = R.id.legalEntitiesText;

    /**
     * Several Cell fields here share a stem with a Hint field. Those pairs are loyaltyProgram,
     * mobileApp and pushMessaging. For acquiring, the matching cell field is
     * acquiringAvailabilityCell, not acquiringCell, so a lookup built from the stem alone would
     * miss it.
     */
    public static final int loyaltyProgramCell = R.id.loyaltyProgramCell;

    public static final int loyaltyProgramHint = R.id.loyaltyProgramHint;

    public static final int mobileAppCell = R.id.mobileAppCell;

    public static final int mobileAppHint = R.id.mobileAppHint;

    public static final int newCustomersText = R.id.newCustomersText;

    public static final int numberOfPushText = R.id.numberOfPushText;

    public static final int offersTitle = R.id.offersTitle;

    public static final int pagerIndicator = R.id.pagerIndicator;

    public static final int periodTextView = R.id.periodTextView;

    public static final int pointsOfSaleText = R.id.pointsOfSaleText;

    public static final int pushMessagingCell = R.id.pushMessagingCell;

    public static final int pushMessagingHint = R.id.pushMessagingHint;

    public static final int regularCustomersText = R.id.regularCustomersText;

    public static final int resetAllButton = R.id.resetAllButton;

    public static final int resultRecyclerView = R.id.resultRecyclerView;

    /**
     * Six stems have both a Cell and a Divider field: revenueFromActiveCustomers,
     * savingOnCardReader, savingOnMobileApp, savingOnProcessingProfiles, savingOnReplaceDiscount
     * and savingOnSms. savingOnAcquiringCell and revenueFromLoyaltyProgramCell have no Divider
     * field here. Code that handles a cell and its divider together must name both fields.
     */
    public static final int revenueFromActiveCustomersCell = R.id.revenueFromActiveCustomersCell;

    public static final int revenueFromActiveCustomersDivider = R.id.revenueFromActiveCustomersDivider;

    public static final int revenueFromLoyaltyProgramCell = R.id.revenueFromLoyaltyProgramCell;

    public static final int saveButton = R.id.saveButton;

    public static final int savingOnAcquiringCell = R.id.savingOnAcquiringCell;

    public static final int savingOnCardReaderCell = R.id.savingOnCardReaderCell;

    public static final int savingOnCardReaderDivider = R.id.savingOnCardReaderDivider;

    public static final int savingOnMobileAppCell = R.id.savingOnMobileAppCell;

    public static final int savingOnMobileAppDivider = R.id.savingOnMobileAppDivider;

    public static final int savingOnProcessingProfilesCell = R.id.savingOnProcessingProfilesCell;

    public static final int savingOnProcessingProfilesDivider = R.id.savingOnProcessingProfilesDivider;

    public static final int savingOnReplaceDiscountCell = R.id.savingOnReplaceDiscountCell;

    public static final int savingOnReplaceDiscountDivider = R.id.savingOnReplaceDiscountDivider;

    public static final int savingOnSmsCell = R.id.savingOnSmsCell;

    public static final int savingOnSmsDivider = R.id.savingOnSmsDivider;

    public static final int settlementPeriodTextView = R.id.settlementPeriodTextView;

    public static final int shareButton = R.id.shareButton;

    public static final int sliderView = R.id.sliderView;

    public static final int solutionCostTextView = R.id.solutionCostTextView;

    public static final int solutionDescriptionTextView = R.id.solutionDescriptionTextView;

    public static final int splashScreen = R.id.splashScreen;

    /**
     * These two names carry only a number suffix. The field names themselves give no order; their
     * values are whatever R.id holds.
     */
    public static final int tab1 = R.id.tab1;

    public static final int tab2 = R.id.tab2;

    public static final int tabIndicator = R.id.tabIndicator;

    public static final int tariffSubTextView = R.id.tariffSubTextView;

    public static final int tariffTextView = R.id.tariffTextView;

    public static final int titleTextView = R.id.titleTextView;

    public static final int totalBenefit = R.id.totalBenefit;

    public static final int totalBenefitTextView = R.id.totalBenefitTextView;

    public static final int totalCost = R.id.totalCost;

    public static final int totalCustomersText = R.id.totalCustomersText;

    /**
     * This ends the first alphabetical run. The next run is ordered on its own and restarts at the
     * start of the alphabet.
     */
    public static final int viewPager = R.id.viewPager;

    /**
     * The all-caps names from here through SYM are sorted before the lowercase ones that follow.
     * They break the usual Java rule that only constant names are all caps, because each field
     * keeps the exact spelling of its R.id entry.
     */
    public static final int ALT = R.id.ALT;

    public static final int CTRL = R.id.CTRL;

    public static final int FUNCTION = R.id.FUNCTION;

    public static final int META = R.id.META;

    public static final int NO_DEBUG = R.id.NO_DEBUG;

    public static final int SHIFT = R.id.SHIFT;

    public static final int SHOW_ALL = R.id.SHOW_ALL;

    public static final int SHOW_PATH = R.id.SHOW_PATH;

    public static final int SHOW_PROGRESS = R.id.SHOW_PROGRESS;

    public static final int SYM = R.id.SYM;

    /**
     * A second alphabetical run of lowercase and camel-case names starts here and runs through
     * wrap_content. Underscored and camel-case names are mixed in it, sorted by their characters.
     */
    public static final int accelerate = R.id.accelerate;

    /**
     * This single field is separate from the numbered custom-action series that follows, despite
     * the shared prefix.
     */
    public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;

    /**
     * The custom-action series has 32 fields, numbered 0 through 31. They are sorted as text, not
     * as numbers: 0, 1, then 10 through 19, then 2, 20 through 29, then 3, 30, 31, and finally 4
     * through 9. Number 9 is therefore the last of the series, not the tenth. A loop that needs
     * them by number cannot step through this file's order and must name each field.
     */
    public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;

    public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;

    public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;

    public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;

    public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;

    public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;

    public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;

    public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;

    public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;

    public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;

    public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;

    public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;

    public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;

    public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;

    public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;

    public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;

    public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;

    public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;

    public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;

    public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;

    public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;

    public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;

    public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;

    public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;

    public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;

    public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;

    public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;

    public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;

    public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;

    public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;

    public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;

    public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;

    /**
     * The action_bar prefixed fields are grouped only because they sort next to each other.
     * Nothing in this class links them beyond the shared prefix.
     */
    public static final int action_bar = R.id.action_bar;

    public static final int action_bar_activity_content = R.id.action_bar_activity_content;

    public static final int action_bar_container = R.id.action_bar_container;

    public static final int action_bar_root = R.id.action_bar_root;

    public static final int action_bar_spinner = R.id.action_bar_spinner;

    public static final int action_bar_subtitle = R.id.action_bar_subtitle;

    public static final int action_bar_title = R.id.action_bar_title;

    public static final int action_container = R.id.action_container;

    public static final int action_context_bar = R.id.action_context_bar;

    public static final int action_divider = R.id.action_divider;

    public static final int action_image = R.id.action_image;

    public static final int action_menu_divider = R.id.action_menu_divider;

    public static final int action_menu_presenter = R.id.action_menu_presenter;

    public static final int action_mode_bar = R.id.action_mode_bar;

    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;

    public static final int action_mode_close_button = R.id.action_mode_close_button;

    public static final int action_text = R.id.action_text;

    public static final int actions = R.id.actions;

    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;

    /**
     * Short, generic names such as this one are still only R.id entries. A same-named field in
     * another class or in android.R.id is a different symbol. The package-qualified R above
     * decides which one is read.
     */
    public static final int add = R.id.add;

    public static final int alertTitle = R.id.alertTitle;

    public static final int aligned = R.id.aligned;

    public static final int always = R.id.always;

    public static final int animateToEnd = R.id.animateToEnd;

    public static final int animateToStart = R.id.animateToStart;

    public static final int asConfigured = R.id.asConfigured;

    public static final int async = R.id.async;

    public static final int autoComplete = R.id.autoComplete;

    public static final int autoCompleteToEnd = R.id.autoCompleteToEnd;

    public static final int autoCompleteToStart = R.id.autoCompleteToStart;

    public static final int barrier = R.id.barrier;

    public static final int baseline = R.id.baseline;

    public static final int beginOnFirstDraw = R.id.beginOnFirstDraw;

    public static final int beginning = R.id.beginning;

    public static final int blocking = R.id.blocking;

    public static final int bottom = R.id.bottom;

    public static final int bottomSheet = R.id.bottomSheet;

    public static final int bounce = R.id.bounce;

    public static final int buttonPanel = R.id.buttonPanel;

    public static final int cache_measures = R.id.cache_measures;

    public static final int center = R.id.center;

    public static final int center_vertical = R.id.center_vertical;

    public static final int chain = R.id.chain;

    public static final int chains = R.id.chains;

    public static final int checkbox = R.id.checkbox;

    public static final int checked = R.id.checked;

    public static final int chronometer = R.id.chronometer;

    public static final int collapseActionView = R.id.collapseActionView;

    public static final int content = R.id.content;

    public static final int contentPanel = R.id.contentPanel;

    /**
     * Short names are used as they stand. Their meaning comes from wherever R.id declares them,
     * not from anything in this file.
     */
    public static final int cos = R.id.cos;

    public static final int custom = R.id.custom;

    public static final int customPanel = R.id.customPanel;

    public static final int decelerate = R.id.decelerate;

    public static final int decelerateAndComplete = R.id.decelerateAndComplete;

    public static final int decor_content_parent = R.id.decor_content_parent;

    public static final int default_activity_button = R.id.default_activity_button;

    public static final int deltaRelative = R.id.deltaRelative;

    public static final int dependency_ordering = R.id.dependency_ordering;

    public static final int dialog_button = R.id.dialog_button;

    public static final int dimensions = R.id.dimensions;

    public static final int direct = R.id.direct;

    public static final int disableHome = R.id.disableHome;

    public static final int disablePostScroll = R.id.disablePostScroll;

    public static final int disableScroll = R.id.disableScroll;

    public static final int dragDown = R.id.dragDown;

    public static final int dragEnd = R.id.dragEnd;

    public static final int dragLeft = R.id.dragLeft;

    public static final int dragRight = R.id.dragRight;

    public static final int dragStart = R.id.dragStart;

    public static final int dragUp = R.id.dragUp;

    public static final int easeIn = R.id.easeIn;

    public static final int easeInOut = R.id.easeInOut;

    public static final int easeOut = R.id.easeOut;

    public static final int edit_query = R.id.edit_query;

    public static final int end = R.id.end;

    public static final int expand_activities_button = R.id.expand_activities_button;

    public static final int expanded_menu = R.id.expanded_menu;

    public static final int flip = R.id.flip;

    public static final int forever = R.id.forever;

    /**
     * This second fr_ name falls inside the lowercase run by alphabetical order. The other fr_
     * name sits in the first block, so a search for the prefix must cover both places.
     */
    public static final int fr_calculator = R.id.fr_calculator;

    public static final int fragment_container_view_tag = R.id.fragment_container_view_tag;

    public static final int gone = R.id.gone;

    public static final int graph = R.id.graph;

    public static final int graph_wrap = R.id.graph_wrap;

    public static final int group_divider = R.id.group_divider;

    public static final int grouping = R.id.grouping;

    public static final int groups = R.id.groups;

    public static final int home = R.id.home;

    public static final int homeAsUp = R.id.homeAsUp;

    public static final int honorRequest = R.id.honorRequest;

    public static final int icon = R.id.icon;

    public static final int icon_group = R.id.icon_group;

    public static final int ifRoom = R.id.ifRoom;

    public static final int ignore = R.id.ignore;

    public static final int ignoreRequest = R.id.ignoreRequest;

    public static final int image = R.id.image;

    public static final int info = R.id.info;

    public static final int invisible = R.id.invisible;

    public static final int italic = R.id.italic;

    /**
     * Long underscored names are kept exactly as R.id spells them. Shortening one here would make
     * it differ from its source name.
     */
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;

    public static final int jumpToEnd = R.id.jumpToEnd;

    public static final int jumpToStart = R.id.jumpToStart;

    public static final int layout = R.id.layout;

    public static final int left = R.id.left;

    public static final int line1 = R.id.line1;

    public static final int line3 = R.id.line3;

    public static final int linear = R.id.linear;

    public static final int listMode = R.id.listMode;

    public static final int list_item = R.id.list_item;

    /**
     * Although camel-case like the first block, this name sorts into the second run. A search
     * limited to the first block would not find it.
     */
    public static final int mainTitle = R.id.mainTitle;

    public static final int message = R.id.message;

    public static final int middle = R.id.middle;

    public static final int motion_base = R.id.motion_base;

    public static final int multiply = R.id.multiply;

    public static final int never = R.id.never;

    public static final int none = R.id.none;

    public static final int normal = R.id.normal;

    public static final int notification_background = R.id.notification_background;

    public static final int notification_main_column = R.id.notification_main_column;

    public static final int notification_main_column_container = R.id.notification_main_column_container;

    public static final int off = R.id.off;

    public static final int on = R.id.on;

    public static final int packed = R.id.packed;

    public static final int parent = R.id.parent;

    public static final int parentPanel = R.id.parentPanel;

    public static final int parentRelative = R.id.parentRelative;

    public static final int path = R.id.path;

    public static final int pathRelative = R.id.pathRelative;

    public static final int percent = R.id.percent;

    /**
     * Names that match common words or Java-adjacent terms are fields like any other. Because Java
     * has no reserved word among them, each one compiles as a plain identifier.
     */
    public static final int position = R.id.position;

    public static final int postLayout = R.id.postLayout;

    public static final int progress_circular = R.id.progress_circular;

    public static final int progress_horizontal = R.id.progress_horizontal;

    public static final int radio = R.id.radio;

    public static final int ratio = R.id.ratio;

    public static final int rectangles = R.id.rectangles;

    public static final int reverseSawtooth = R.id.reverseSawtooth;

    public static final int right = R.id.right;

    public static final int right_icon = R.id.right_icon;

    public static final int right_side = R.id.right_side;

    public static final int sawtooth = R.id.sawtooth;

    public static final int screen = R.id.screen;

    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;

    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;

    public static final int scrollView = R.id.scrollView;

    public static final int search_badge = R.id.search_badge;

    public static final int search_bar = R.id.search_bar;

    public static final int search_button = R.id.search_button;

    public static final int search_close_btn = R.id.search_close_btn;

    public static final int search_edit_frame = R.id.search_edit_frame;

    public static final int search_go_btn = R.id.search_go_btn;

    public static final int search_mag_icon = R.id.search_mag_icon;

    public static final int search_plate = R.id.search_plate;

    public static final int search_src_text = R.id.search_src_text;

    public static final int search_voice_btn = R.id.search_voice_btn;

    public static final int select_dialog_listview = R.id.select_dialog_listview;

    public static final int shortcut = R.id.shortcut;

    public static final int showCustom = R.id.showCustom;

    public static final int showHome = R.id.showHome;

    public static final int showTitle = R.id.showTitle;

    public static final int sin = R.id.sin;

    public static final int spacer = R.id.spacer;

    public static final int split_action_bar = R.id.split_action_bar;

    public static final int spread = R.id.spread;

    public static final int spread_inside = R.id.spread_inside;

    public static final int square = R.id.square;

    public static final int src_atop = R.id.src_atop;

    public static final int src_in = R.id.src_in;

    public static final int src_over = R.id.src_over;

    public static final int standard = R.id.standard;

    public static final int start = R.id.start;

    public static final int startHorizontal = R.id.startHorizontal;

    public static final int startVertical = R.id.startVertical;

    public static final int staticLayout = R.id.staticLayout;

    public static final int staticPostLayout = R.id.staticPostLayout;

    public static final int stop = R.id.stop;

    public static final int submenuarrow = R.id.submenuarrow;

    public static final int submit_area = R.id.submit_area;

    public static final int tabMode = R.id.tabMode;

    /**
     * The tag_ prefixed fields are grouped only by alphabetical sorting. Like the rest, each is a
     * plain int copied from R.id, with no extra behaviour here.
     */
    public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;

    public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;

    public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;

    public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;

    public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;

    public static final int tag_transition_group = R.id.tag_transition_group;

    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;

    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;

    /**
     * Some nearby names differ only by a numeric suffix. Each is its own R.id entry, and no field
     * here is derived from another.
     */
    public static final int text = R.id.text;

    public static final int text2 = R.id.text2;

    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;

    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;

    public static final int time = R.id.time;

    public static final int title = R.id.title;

    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;

    public static final int title_template = R.id.title_template;

    public static final int toggle = R.id.toggle;

    public static final int top = R.id.top;

    public static final int topPanel = R.id.topPanel;

    public static final int transitionToEnd = R.id.transitionToEnd;

    public static final int transitionToStart = R.id.transitionToStart;

    public static final int triangle = R.id.triangle;

    public static final int unchecked = R.id.unchecked;

    public static final int uniform = R.id.uniform;

    public static final int up = R.id.up;

    public static final int useLogo = R.id.useLogo;

    public static final int visible = R.id.visible;

    /**
     * This is the last long tag-style name before the run ends at wrap_content. What follows is
     * not part of the alphabetical sequence.
     */
    public static final int visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;

    public static final int withText = R.id.withText;

    public static final int wrap = R.id.wrap;

    public static final int wrap_content = R.id.wrap_content;

    /**
     * The separator fields from here through topSeparator2 are listed after the alphabetical run,
     * not sorted into it. They are not alphabetical among themselves either, so scan this block as
     * a whole when looking one up.
     */
    public static final int bottomSeparator2 = R.id.bottomSeparator2;

    public static final int centerSeparator = R.id.centerSeparator;

    public static final int leftBottomSeparator = R.id.leftBottomSeparator;

    public static final int leftSeparator = R.id.leftSeparator;

    public static final int leftTopSeparator = R.id.leftTopSeparator;

    public static final int rightBottomSeparator = R.id.rightBottomSeparator;

    public static final int rightSeparator = R.id.rightSeparator;

    public static final int rightTopSeparator = R.id.rightTopSeparator;

    public static final int topSeparator = R.id.topSeparator;

    public static final int topSeparator2 = R.id.topSeparator2;

    /**
     * The final field stands alone after the separator block. New ids may be appended here or
     * sorted into a run; position does not change any value.
     */
    public static final int valueTextView = R.id.valueTextView;
}
