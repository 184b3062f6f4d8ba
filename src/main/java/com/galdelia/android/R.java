package com.galdelia.android;

public final class R {
  private R() {}

  public static final class attr {
    public static final int buttonSize=0x7f04005a;
    public static final int circleCrop=0x7f04007e;
    public static final int colorScheme=0x7f040095;
    public static final int font=0x7f0400e8;
    public static final int fontProviderAuthority=0x7f0400ea;
    public static final int fontProviderCerts=0x7f0400eb;
    public static final int fontProviderFetchStrategy=0x7f0400ec;
    public static final int fontProviderFetchTimeout=0x7f0400ed;
    public static final int fontProviderPackage=0x7f0400ee;
    public static final int fontProviderQuery=0x7f0400ef;
    public static final int fontStyle=0x7f0400f0;
    public static final int fontWeight=0x7f0400f2;
    public static final int imageAspectRatio=0x7f04010f;
    public static final int imageAspectRatioAdjust=0x7f040110;
    public static final int scopeUris=0x7f04018b;

    private attr() {}
  }
  public static final class bool {
    public static final int abc_action_bar_embed_tabs=0x7f050000;

    private bool() {}
  }
  public static final class color {
    public static final int common_google_signin_btn_text_dark=0x7f060056;
    public static final int common_google_signin_btn_text_dark_default=0x7f060057;
    public static final int common_google_signin_btn_text_dark_disabled=0x7f060058;
    public static final int common_google_signin_btn_text_dark_focused=0x7f060059;
    public static final int common_google_signin_btn_text_dark_pressed=0x7f06005a;
    public static final int common_google_signin_btn_text_light=0x7f06005b;
    public static final int common_google_signin_btn_text_light_default=0x7f06005c;
    public static final int common_google_signin_btn_text_light_disabled=0x7f06005d;
    public static final int common_google_signin_btn_text_light_focused=0x7f06005e;
    public static final int common_google_signin_btn_text_light_pressed=0x7f06005f;
    public static final int common_google_signin_btn_tint=0x7f060060;
    public static final int notification_action_color_filter=0x7f0600a2;
    public static final int notification_icon_bg_color=0x7f0600a3;
    public static final int notification_material_background_media_default_color=0x7f0600a4;
    public static final int primary_text_default_material_dark=0x7f0600a9;
    public static final int ripple_material_light=0x7f0600ae;
    public static final int secondary_text_default_material_dark=0x7f0600af;
    public static final int secondary_text_default_material_light=0x7f0600b0;

    private color() {}
  }
  public static final class dimen {
    public static final int compat_button_inset_horizontal_material=0x7f070078;
    public static final int compat_button_inset_vertical_material=0x7f070079;
    public static final int compat_button_padding_horizontal_material=0x7f07007a;
    public static final int compat_button_padding_vertical_material=0x7f07007b;
    public static final int compat_control_corner_material=0x7f07007c;
    public static final int notification_action_icon_size=0x7f0700ee;
    public static final int notification_action_text_size=0x7f0700ef;
    public static final int notification_big_circle_margin=0x7f0700f0;
    public static final int notification_content_margin_start=0x7f0700f1;
    public static final int notification_large_icon_height=0x7f0700f2;
    public static final int notification_large_icon_width=0x7f0700f3;
    public static final int notification_main_column_padding_top=0x7f0700f4;
    public static final int notification_media_narrow_margin=0x7f0700f5;
    public static final int notification_right_icon_size=0x7f0700f6;
    public static final int notification_right_side_padding_top=0x7f0700f7;
    public static final int notification_small_icon_background_padding=0x7f0700f8;
    public static final int notification_small_icon_size_as_large=0x7f0700f9;
    public static final int notification_subtext_size=0x7f0700fa;
    public static final int notification_top_pad=0x7f0700fb;
    public static final int notification_top_pad_large_text=0x7f0700fc;

    private dimen() {}
  }
  public static final class drawable {
    public static final int common_full_open_on_phone=0x7f080098;
    public static final int common_google_signin_btn_icon_dark=0x7f080099;
    public static final int common_google_signin_btn_icon_dark_focused=0x7f08009a;
    public static final int common_google_signin_btn_icon_dark_normal=0x7f08009b;
    public static final int common_google_signin_btn_icon_dark_normal_background=0x7f08009c;
    public static final int common_google_signin_btn_icon_disabled=0x7f08009d;
    public static final int common_google_signin_btn_icon_light=0x7f08009e;
    public static final int common_google_signin_btn_icon_light_focused=0x7f08009f;
    public static final int common_google_signin_btn_icon_light_normal=0x7f0800a0;
    public static final int common_google_signin_btn_icon_light_normal_background=0x7f0800a1;
    public static final int common_google_signin_btn_text_dark=0x7f0800a2;
    public static final int common_google_signin_btn_text_dark_focused=0x7f0800a3;
    public static final int common_google_signin_btn_text_dark_normal=0x7f0800a4;
    public static final int common_google_signin_btn_text_dark_normal_background=0x7f0800a5;
    public static final int common_google_signin_btn_text_disabled=0x7f0800a6;
    public static final int common_google_signin_btn_text_light=0x7f0800a7;
    public static final int common_google_signin_btn_text_light_focused=0x7f0800a8;
    public static final int common_google_signin_btn_text_light_normal=0x7f0800a9;
    public static final int common_google_signin_btn_text_light_normal_background=0x7f0800aa;
    public static final int googleg_disabled_color_18=0x7f0800b3;
    public static final int googleg_standard_color_18=0x7f0800b4;
    public static final int notification_action_background=0x7f0800d3;
    public static final int notification_bg=0x7f0800d4;
    public static final int notification_bg_low=0x7f0800d5;
    public static final int notification_bg_low_normal=0x7f0800d6;
    public static final int notification_bg_low_pressed=0x7f0800d7;
    public static final int notification_bg_normal=0x7f0800d8;
    public static final int notification_bg_normal_pressed=0x7f0800d9;
    public static final int notification_icon_background=0x7f0800da;
    public static final int notification_template_icon_bg=0x7f0800db;
    public static final int notification_template_icon_low_bg=0x7f0800dc;
    public static final int notification_tile_bg=0x7f0800dd;
    public static final int notify_panel_notification_icon_bg=0x7f0800de;

    private drawable() {}
  }
  public static final class id {
    public static final int action0=0x7f090006;
    public static final int action_container=0x7f09000e;
    public static final int action_divider=0x7f090010;
    public static final int action_image=0x7f090011;
    public static final int action_text=0x7f090017;
    public static final int actions=0x7f090018;
    public static final int adjust_height=0x7f09001d;
    public static final int adjust_width=0x7f09001e;
    public static final int async=0x7f090023;
    public static final int auto=0x7f090024;
    public static final int blocking=0x7f090028;
    public static final int cancel_action=0x7f090034;
    public static final int chronometer=0x7f09003c;
    public static final int dark=0x7f090051;
    public static final int end_padder=0x7f090061;
    public static final int forever=0x7f090072;
    public static final int icon=0x7f09007a;
    public static final int icon_group=0x7f09007b;
    public static final int icon_only=0x7f09007c;
    public static final int info=0x7f090087;
    public static final int italic=0x7f090089;
    public static final int light=0x7f090090;
    public static final int line1=0x7f090091;
    public static final int line3=0x7f090092;
    public static final int media_actions=0x7f0900a4;
    public static final int none=0x7f0900ba;
    public static final int normal=0x7f0900bb;
    public static final int notification_background=0x7f0900bd;
    public static final int notification_main_column=0x7f0900be;
    public static final int notification_main_column_container=0x7f0900bf;
    public static final int right_icon=0x7f0900ce;
    public static final int right_side=0x7f0900cf;
    public static final int standard=0x7f0900f5;
    public static final int status_bar_latest_event_content=0x7f0900f7;
    public static final int text=0x7f090101;
    public static final int text2=0x7f090102;
    public static final int time=0x7f09010a;
    public static final int title=0x7f09010d;
    public static final int wide=0x7f090134;

    private id() {}
  }
  public static final class integer {
    public static final int cancel_button_image_alpha=0x7f0a0004;
    public static final int google_play_services_version=0x7f0a0008;
    public static final int status_bar_notification_info_maxnum=0x7f0a000f;

    private integer() {}
  }
  public static final class layout {
    public static final int notification_action=0x7f0c0046;
    public static final int notification_action_tombstone=0x7f0c0047;
    public static final int notification_media_action=0x7f0c0048;
    public static final int notification_media_cancel_action=0x7f0c0049;
    public static final int notification_template_big_media=0x7f0c004a;
    public static final int notification_template_big_media_custom=0x7f0c004b;
    public static final int notification_template_big_media_narrow=0x7f0c004c;
    public static final int notification_template_big_media_narrow_custom=0x7f0c004d;
    public static final int notification_template_custom_big=0x7f0c004e;
    public static final int notification_template_icon_group=0x7f0c004f;
    public static final int notification_template_lines_media=0x7f0c0050;
    public static final int notification_template_media=0x7f0c0051;
    public static final int notification_template_media_custom=0x7f0c0052;
    public static final int notification_template_part_chronometer=0x7f0c0053;
    public static final int notification_template_part_time=0x7f0c0054;

    private layout() {}
  }
  public static final class string {
    public static final int common_google_play_services_enable_button=0x7f0f0055;
    public static final int common_google_play_services_enable_text=0x7f0f0056;
    public static final int common_google_play_services_enable_title=0x7f0f0057;
    public static final int common_google_play_services_install_button=0x7f0f0058;
    public static final int common_google_play_services_install_text=0x7f0f0059;
    public static final int common_google_play_services_install_title=0x7f0f005a;
    public static final int common_google_play_services_notification_channel_name=0x7f0f005b;
    public static final int common_google_play_services_notification_ticker=0x7f0f005c;
    public static final int common_google_play_services_unknown_issue=0x7f0f005d;
    public static final int common_google_play_services_unsupported_text=0x7f0f005e;
    public static final int common_google_play_services_update_button=0x7f0f005f;
    public static final int common_google_play_services_update_text=0x7f0f0060;
    public static final int common_google_play_services_update_title=0x7f0f0061;
    public static final int common_google_play_services_updating_text=0x7f0f0062;
    public static final int common_google_play_services_wear_update_text=0x7f0f0063;
    public static final int common_open_on_phone=0x7f0f0064;
    public static final int common_signin_button_text=0x7f0f0065;
    public static final int common_signin_button_text_long=0x7f0f0066;
    public static final int status_bar_notification_info_overflow=0x7f0f00c4;

    private string() {}
  }
  public static final class style {
    public static final int TextAppearance_Compat_Notification=0x7f100129;
    public static final int TextAppearance_Compat_Notification_Info=0x7f10012a;
    public static final int TextAppearance_Compat_Notification_Info_Media=0x7f10012b;
    public static final int TextAppearance_Compat_Notification_Line2=0x7f10012c;
    public static final int TextAppearance_Compat_Notification_Line2_Media=0x7f10012d;
    public static final int TextAppearance_Compat_Notification_Media=0x7f10012e;
    public static final int TextAppearance_Compat_Notification_Time=0x7f10012f;
    public static final int TextAppearance_Compat_Notification_Time_Media=0x7f100130;
    public static final int TextAppearance_Compat_Notification_Title=0x7f100131;
    public static final int TextAppearance_Compat_Notification_Title_Media=0x7f100132;
    public static final int Widget_Compat_NotificationActionContainer=0x7f1001da;
    public static final int Widget_Compat_NotificationActionText=0x7f1001db;

    private style() {}
  }
  public static final class styleable {
    public static final int[] FontFamily={
      0x7f0400ea, 0x7f0400eb, 0x7f0400ec, 0x7f0400ed,
      0x7f0400ee, 0x7f0400ef
    };
    public static final int FontFamily_fontProviderAuthority=0;
    public static final int FontFamily_fontProviderCerts=1;
    public static final int FontFamily_fontProviderFetchStrategy=2;
    public static final int FontFamily_fontProviderFetchTimeout=3;
    public static final int FontFamily_fontProviderPackage=4;
    public static final int FontFamily_fontProviderQuery=5;
    public static final int[] FontFamilyFont={
      0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
      0x01010570, 0x7f0400e8, 0x7f0400f0, 0x7f0400f1,
      0x7f0400f2, 0x7f04020d
    };
    public static final int FontFamilyFont_android_font=0;
    public static final int FontFamilyFont_android_fontStyle=2;
    public static final int FontFamilyFont_android_fontVariationSettings=4;
    public static final int FontFamilyFont_android_fontWeight=1;
    public static final int FontFamilyFont_android_ttcIndex=3;
    public static final int FontFamilyFont_font=5;
    public static final int FontFamilyFont_fontStyle=6;
    public static final int FontFamilyFont_fontVariationSettings=7;
    public static final int FontFamilyFont_fontWeight=8;
    public static final int FontFamilyFont_ttcIndex=9;
    /**  Attributes that can be used with a LoadingImageView.
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td><code>
{@link #LoadingImageView_circleCrop com.galdelia.android:circleCrop}</code></td><td></td></tr>
         <tr><td><code>
{@link #LoadingImageView_imageAspectRatio com.galdelia.android:imageAspectRatio}</code></td><td></td></tr>
         <tr><td><code>
{@link #LoadingImageView_imageAspectRatioAdjust com.galdelia.android:imageAspectRatioAdjust}</code></td><td></td></tr>
         </table>
      
      @see #LoadingImageView_circleCrop
      @see #LoadingImageView_imageAspectRatio
      @see #LoadingImageView_imageAspectRatioAdjust
     */
    public static final int[] LoadingImageView={
      0x7f04007e, 0x7f04010f, 0x7f040110
    };
    /**
      <p>This symbol is the offset where the {@link com.galdelia.android.R.attr#circleCrop}
      attribute's value can be found in the {@link #LoadingImageView} array.
      */

    public static final int LoadingImageView_circleCrop=0;
    /**
      <p>This symbol is the offset where the {@link com.galdelia.android.R.attr#imageAspectRatio}
      attribute's value can be found in the {@link #LoadingImageView} array.
      */

    public static final int LoadingImageView_imageAspectRatio=1;
    /**
      <p>This symbol is the offset where the {@link com.galdelia.android.R.attr#imageAspectRatioAdjust}
      attribute's value can be found in the {@link #LoadingImageView} array.
      */

    public static final int LoadingImageView_imageAspectRatioAdjust=2;
    public static final int[] SignInButton={
      0x7f04005a, 0x7f040095, 0x7f04018b
    };
    /**
      <p>This symbol is the offset where the {@link com.galdelia.android.R.attr#buttonSize}
      attribute's value can be found in the {@link #SignInButton} array.
      */

    public static final int SignInButton_buttonSize=0;
    /**
      <p>This symbol is the offset where the {@link com.galdelia.android.R.attr#colorScheme}
      attribute's value can be found in the {@link #SignInButton} array.
      */

    public static final int SignInButton_colorScheme=1;
    /**
      <p>This symbol is the offset where the {@link com.galdelia.android.R.attr#scopeUris}
      attribute's value can be found in the {@link #SignInButton} array.
      */

    public static final int SignInButton_scopeUris=2;

    private styleable() {}
  };
}
