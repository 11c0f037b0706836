/*
 * Maps names for text appearances, themes and widget styles to fixed int values, grouped by the
 * prefixes TextAppearance_, Theme_ and Widget_ and, within each prefix, by a second part such as
 * Compat or Leanback. Nothing here computes or changes a value: every member is a public static
 * final int with a literal initializer, so each read compiles to the constant itself. Fields are
 * declared in name order, but that order does not always follow the numbers. Several entries
 * ending in Base appear before their siblings in the listing while carrying higher values.
 */
package u.n;

/**
 * Holds no instance fields or methods, and the class is final, so it cannot be extended. A value
 * changes only by editing this file, after which every class that read that field must also be
 * recompiled to pick up the new number.
 */
public final class k {
    /**
     * The ten Compat notification text appearances run without gaps from 2131886441 to 2131886450,
     * with Title_Media last.
     */
    public static final int TextAppearance_Compat_Notification = 2131886441;
    public static final int TextAppearance_Compat_Notification_Info = 2131886442;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131886443;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131886444;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131886445;
    public static final int TextAppearance_Compat_Notification_Media = 2131886446;
    public static final int TextAppearance_Compat_Notification_Time = 2131886447;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131886448;
    public static final int TextAppearance_Compat_Notification_Title = 2131886449;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131886450;
    /**
     * The Leanback text appearances jump to 2131886462, so the 11 numbers after 2131886450 go
     * unused in this class. The run then climbs by one through TextAppearance_Leanback_Title at
     * 2131886484.
     */
    public static final int TextAppearance_Leanback = 2131886462;
    /**
     * Listed second but numbered last in its group: 2131886485 is one past
     * TextAppearance_Leanback_Title. The numbers put names that continue with an underscore ahead
     * of LeanbackBase, while the listing puts LeanbackBase first.
     */
    public static final int TextAppearance_LeanbackBase = 2131886485;
    public static final int TextAppearance_Leanback_DetailsActionButton = 2131886463;
    public static final int TextAppearance_Leanback_DetailsDescriptionBody = 2131886464;
    public static final int TextAppearance_Leanback_DetailsDescriptionSubtitle = 2131886465;
    public static final int TextAppearance_Leanback_DetailsDescriptionTitle = 2131886466;
    public static final int TextAppearance_Leanback_ErrorMessage = 2131886467;
    public static final int TextAppearance_Leanback_Header = 2131886468;
    public static final int TextAppearance_Leanback_Header_Section = 2131886469;
    public static final int TextAppearance_Leanback_ImageCardView = 2131886470;
    public static final int TextAppearance_Leanback_ImageCardView_Content = 2131886471;
    public static final int TextAppearance_Leanback_ImageCardView_Title = 2131886472;
    public static final int TextAppearance_Leanback_PlaybackControlLabel = 2131886473;
    public static final int TextAppearance_Leanback_PlaybackControlsTime = 2131886474;
    public static final int TextAppearance_Leanback_PlaybackMediaItemDuration = 2131886475;
    public static final int TextAppearance_Leanback_PlaybackMediaItemName = 2131886476;
    public static final int TextAppearance_Leanback_PlaybackMediaItemNumber = 2131886477;
    public static final int TextAppearance_Leanback_PlaybackMediaListHeaderTitle = 2131886478;
    public static final int TextAppearance_Leanback_Row_Header = 2131886479;
    public static final int TextAppearance_Leanback_Row_Header_Description = 2131886480;
    public static final int TextAppearance_Leanback_Row_HoverCardDescription = 2131886481;
    public static final int TextAppearance_Leanback_Row_HoverCardTitle = 2131886482;
    public static final int TextAppearance_Leanback_SearchTextEdit = 2131886483;
    public static final int TextAppearance_Leanback_Title = 2131886484;
    /**
     * Theme values fill 2131886534 to 2131886544 with no gaps. Theme_Leanback takes the lowest and
     * Theme_LeanbackBase the highest, the same split seen with the text appearances.
     */
    public static final int Theme_Leanback = 2131886534;
    public static final int Theme_LeanbackBase = 2131886544;
    public static final int Theme_Leanback_Browse = 2131886535;
    public static final int Theme_Leanback_Details = 2131886536;
    public static final int Theme_Leanback_Details_NoSharedElementTransition = 2131886537;
    public static final int Theme_Leanback_GuidedStep = 2131886538;
    /**
     * GuidedStepBase is declared before GuidedStep_Half yet has 2131886541. That is above
     * GuidedStep_Half at 2131886539 and GuidedStep_HalfBase at 2131886540, so reading these
     * constants in declaration order does not give ascending values.
     */
    public static final int Theme_Leanback_GuidedStepBase = 2131886541;
    public static final int Theme_Leanback_GuidedStep_Half = 2131886539;
    public static final int Theme_Leanback_GuidedStep_HalfBase = 2131886540;
    public static final int Theme_Leanback_Onboarding = 2131886542;
    public static final int Theme_Leanback_VerticalGrid = 2131886543;
    /**
     * The two Compat notification widget styles are 2131886715 and 2131886716. They are next to
     * each other but apart from the Leanback widget values, which start at 2131886728.
     */
    public static final int Widget_Compat_NotificationActionContainer = 2131886715;
    public static final int Widget_Compat_NotificationActionText = 2131886716;
    /**
     * Widget_Leanback is 2131886728, and Widget_LeanbackBase on the next line is 2131886803, the
     * top of the Leanback widget range. The 74 entries between them in value, 2131886729 to
     * 2131886802, are all declared below.
     */
    public static final int Widget_Leanback = 2131886728;
    public static final int Widget_LeanbackBase = 2131886803;
    /**
     * From BaseCardViewStyle down to Headers_VerticalGridView, values rise by one per line from
     * 2131886729 through 2131886758, with no entries out of order.
     */
    public static final int Widget_Leanback_BaseCardViewStyle = 2131886729;
    public static final int Widget_Leanback_DetailsActionButtonStyle = 2131886730;
    public static final int Widget_Leanback_DetailsActionButtonStyleBase = 2131886731;
    public static final int Widget_Leanback_DetailsDescriptionBodyStyle = 2131886732;
    public static final int Widget_Leanback_DetailsDescriptionSubtitleStyle = 2131886733;
    public static final int Widget_Leanback_DetailsDescriptionTitleStyle = 2131886734;
    public static final int Widget_Leanback_ErrorMessageStyle = 2131886735;
    public static final int Widget_Leanback_GridItems = 2131886736;
    public static final int Widget_Leanback_GridItems_VerticalGridView = 2131886737;
    public static final int Widget_Leanback_GuidanceBreadcrumbStyle = 2131886738;
    public static final int Widget_Leanback_GuidanceContainerStyle = 2131886739;
    public static final int Widget_Leanback_GuidanceDescriptionStyle = 2131886740;
    public static final int Widget_Leanback_GuidanceIconStyle = 2131886741;
    public static final int Widget_Leanback_GuidanceTitleStyle = 2131886742;
    public static final int Widget_Leanback_GuidedActionItemCheckmarkStyle = 2131886743;
    public static final int Widget_Leanback_GuidedActionItemChevronStyle = 2131886744;
    public static final int Widget_Leanback_GuidedActionItemContainerStyle = 2131886745;
    public static final int Widget_Leanback_GuidedActionItemContentStyle = 2131886746;
    public static final int Widget_Leanback_GuidedActionItemDescriptionStyle = 2131886747;
    public static final int Widget_Leanback_GuidedActionItemIconStyle = 2131886748;
    public static final int Widget_Leanback_GuidedActionItemTitleStyle = 2131886749;
    public static final int Widget_Leanback_GuidedActionsContainerStyle = 2131886750;
    public static final int Widget_Leanback_GuidedActionsListStyle = 2131886751;
    public static final int Widget_Leanback_GuidedActionsSelectorStyle = 2131886752;
    public static final int Widget_Leanback_GuidedButtonActionsListStyle = 2131886753;
    public static final int Widget_Leanback_GuidedSubActionsListStyle = 2131886754;
    public static final int Widget_Leanback_Header = 2131886755;
    public static final int Widget_Leanback_Header_Section = 2131886756;
    public static final int Widget_Leanback_Headers = 2131886757;
    public static final int Widget_Leanback_Headers_VerticalGridView = 2131886758;
    public static final int Widget_Leanback_ImageCardView = 2131886759;
    /**
     * ImageCardViewStyle holds 2131886765, after the five ImageCardView_ entries at 2131886760 to
     * 2131886764, although it is declared before them.
     */
    public static final int Widget_Leanback_ImageCardViewStyle = 2131886765;
    public static final int Widget_Leanback_ImageCardView_BadgeStyle = 2131886760;
    public static final int Widget_Leanback_ImageCardView_ContentStyle = 2131886761;
    public static final int Widget_Leanback_ImageCardView_ImageStyle = 2131886762;
    public static final int Widget_Leanback_ImageCardView_InfoAreaStyle = 2131886763;
    public static final int Widget_Leanback_ImageCardView_TitleStyle = 2131886764;
    public static final int Widget_Leanback_OnboardingDescriptionStyle = 2131886766;
    public static final int Widget_Leanback_OnboardingHeaderStyle = 2131886767;
    public static final int Widget_Leanback_OnboardingLogoStyle = 2131886768;
    public static final int Widget_Leanback_OnboardingMainIconStyle = 2131886769;
    public static final int Widget_Leanback_OnboardingNavigatorContainerStyle = 2131886770;
    public static final int Widget_Leanback_OnboardingPageIndicatorStyle = 2131886771;
    public static final int Widget_Leanback_OnboardingStartButtonStyle = 2131886772;
    public static final int Widget_Leanback_OnboardingStartButtonStyleBase = 2131886773;
    public static final int Widget_Leanback_OnboardingTitleStyle = 2131886774;
    public static final int Widget_Leanback_PlaybackControlLabelStyle = 2131886775;
    public static final int Widget_Leanback_PlaybackControlsActionIconsStyle = 2131886776;
    public static final int Widget_Leanback_PlaybackControlsButtonStyle = 2131886777;
    public static final int Widget_Leanback_PlaybackControlsTimeStyle = 2131886778;
    public static final int Widget_Leanback_PlaybackMediaItemDetailsStyle = 2131886779;
    public static final int Widget_Leanback_PlaybackMediaItemDurationStyle = 2131886780;
    public static final int Widget_Leanback_PlaybackMediaItemNameStyle = 2131886781;
    public static final int Widget_Leanback_PlaybackMediaItemNumberStyle = 2131886782;
    public static final int Widget_Leanback_PlaybackMediaItemNumberViewFlipperStyle = 2131886783;
    public static final int Widget_Leanback_PlaybackMediaItemRowStyle = 2131886784;
    public static final int Widget_Leanback_PlaybackMediaItemSeparatorStyle = 2131886785;
    public static final int Widget_Leanback_PlaybackMediaListHeaderStyle = 2131886786;
    public static final int Widget_Leanback_PlaybackMediaListHeaderTitleStyle = 2131886787;
    public static final int Widget_Leanback_PlaybackRow = 2131886788;
    public static final int Widget_Leanback_Row = 2131886789;
    public static final int Widget_Leanback_Row_Header = 2131886790;
    /**
     * Row_HeaderDock is 2131886792, while Row_Header_Description, declared after it, is
     * 2131886791. This is another case where a name that continues with an underscore is numbered
     * first.
     */
    public static final int Widget_Leanback_Row_HeaderDock = 2131886792;
    public static final int Widget_Leanback_Row_Header_Description = 2131886791;
    public static final int Widget_Leanback_Row_HorizontalGridView = 2131886793;
    public static final int Widget_Leanback_Row_HoverCardDescription = 2131886794;
    public static final int Widget_Leanback_Row_HoverCardTitle = 2131886795;
    public static final int Widget_Leanback_Rows = 2131886796;
    public static final int Widget_Leanback_Rows_VerticalGridView = 2131886797;
    public static final int Widget_Leanback_SearchOrbViewStyle = 2131886798;
    public static final int Widget_Leanback_Title = 2131886799;
    /**
     * TitleView is 2131886802, the highest Leanback widget value apart from Widget_LeanbackBase.
     * Title_Icon and Title_Text, declared below it, take 2131886800 and 2131886801.
     */
    public static final int Widget_Leanback_TitleView = 2131886802;
    public static final int Widget_Leanback_Title_Icon = 2131886800;
    public static final int Widget_Leanback_Title_Text = 2131886801;
    /**
     * The only Support widget style, at 2131886900, is 97 above Widget_LeanbackBase at 2131886803.
     * No two fields in this class share a value, so each name picks out a distinct number.
     */
    public static final int Widget_Support_CoordinatorLayout = 2131886900;
}
