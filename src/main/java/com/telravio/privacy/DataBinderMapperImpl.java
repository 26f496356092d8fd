/*
 * Wraps an inflated layout's views in the binding class that belongs to that layout, covering 23
 * layouts in all. A static SparseIntArray turns a layout resource id into a local number from 1 to
 * 23. getDataBinder switches on that number, checks the root view's tag, and then builds the
 * matching binding. A second table, loaded only when first used, maps the same tag strings back to
 * resource ids for getLayoutId, and a third maps binding variable ids to names.
 * collectDependencies returns three more mapper instances that a caller can consult besides this
 * one.
 */
package com.telravio.privacy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telravio.privacy.databinding.ActivityAboutBindingImpl;
import com.telravio.privacy.databinding.ActivityFeedbackBindingImpl;
import com.telravio.privacy.databinding.ActivityMainBindingImpl;
import com.telravio.privacy.databinding.ActivitySplashBindingImpl;
import com.telravio.privacy.databinding.ActivityWebviewBindingImpl;
import com.telravio.privacy.databinding.DialogAgreementStrictModeBindingImpl;
import com.telravio.privacy.databinding.DialogCommonListBindingImpl;
import com.telravio.privacy.databinding.DialogGuideBindingImpl;
import com.telravio.privacy.databinding.DialogMediaPlayerBindingImpl;
import com.telravio.privacy.databinding.DialogNofiticationRequestBindingImpl;
import com.telravio.privacy.databinding.DialogToSetOpenBindingImpl;
import com.telravio.privacy.databinding.DialogVolumeTipsBindingImpl;
import com.telravio.privacy.databinding.DialogYinsiConfirmBindingImpl;
import com.telravio.privacy.databinding.DialogYinsiNewBindingImpl;
import com.telravio.privacy.databinding.FragmentHomeBindingImpl;
import com.telravio.privacy.databinding.FragmentMineBindingImpl;
import com.telravio.privacy.databinding.FragmentSleepBindingImpl;
import com.telravio.privacy.databinding.IncludeSplashLayoutLoadingBindingImpl;
import com.telravio.privacy.databinding.IncludeTitleBarBindingImpl;
import com.telravio.privacy.databinding.ItemAgreementBindingImpl;
import com.telravio.privacy.databinding.ItemBankCardBindingImpl;
import com.telravio.privacy.databinding.LayoutLoadingDialogBindingImpl;
import com.telravio.privacy.databinding.LayoutMediaPlayerItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps every piece of state in static tables filled by static initializers, so instances carry no
 * fields and need no setup call before lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 23 with no gaps or repeats, and each is used by exactly one
   * switch case below. They must stay positive, because 0 is what INTERNAL_LAYOUT_ID_LOOKUP
   * returns for an id it does not hold.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYSPLASH = 4;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 5;

  private static final int LAYOUT_DIALOGAGREEMENTSTRICTMODE = 6;

  private static final int LAYOUT_DIALOGCOMMONLIST = 7;

  private static final int LAYOUT_DIALOGGUIDE = 8;

  private static final int LAYOUT_DIALOGMEDIAPLAYER = 9;

  private static final int LAYOUT_DIALOGNOFITICATIONREQUEST = 10;

  private static final int LAYOUT_DIALOGTOSETOPEN = 11;

  private static final int LAYOUT_DIALOGVOLUMETIPS = 12;

  private static final int LAYOUT_DIALOGYINSICONFIRM = 13;

  private static final int LAYOUT_DIALOGYINSINEW = 14;

  private static final int LAYOUT_FRAGMENTHOME = 15;

  private static final int LAYOUT_FRAGMENTMINE = 16;

  private static final int LAYOUT_FRAGMENTSLEEP = 17;

  private static final int LAYOUT_INCLUDESPLASHLAYOUTLOADING = 18;

  private static final int LAYOUT_INCLUDETITLEBAR = 19;

  private static final int LAYOUT_ITEMAGREEMENT = 20;

  private static final int LAYOUT_ITEMBANKCARD = 21;

  private static final int LAYOUT_LAYOUTLOADINGDIALOG = 22;

  private static final int LAYOUT_LAYOUTMEDIAPLAYERITEM = 23;

  /**
   * Holds the 23 put calls below, so the initial capacity of 23 matches the entry count. Its keys
   * are resource ids and its values are the local numbers above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Adding a layout means adding a constant, a put here, a case in the single-view switch, and a
    // tag entry in InnerLayoutIdLookup. If the put is left out, getDataBinder returns null for
    // that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hkfyvolumeamplify.free.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hkfyvolumeamplify.free.R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    // Unlike its neighbours, this id is read from the com.cssq.base R class. InnerLayoutIdLookup
    // reads the same id for the activity_main tag, so both directions agree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cssq.base.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hkfyvolumeamplify.free.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hkfyvolumeamplify.free.R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hkfyvolumeamplify.free.R.layout.dialog_agreement_strict_mode, LAYOUT_DIALOGAGREEMENTSTRICTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hkfyvolumeamplify.free.R.layout.dialog_common_list, LAYOUT_DIALOGCOMMONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hkfyvolumeamplify.free.R.layout.dialog_guide, LAYOUT_DIALOGGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hkfyvolumeamplify.free.R.layout.dialog_media_player, LAYOUT_DIALOGMEDIAPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hkfyvolumeamplify.free.R.layout.dialog_nofitication_request, LAYOUT_DIALOGNOFITICATIONREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hkfyvolumeamplify.free.R.layout.dialog_to_set_open, LAYOUT_DIALOGTOSETOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hkfyvolumeamplify.free.R.layout.dialog_volume_tips, LAYOUT_DIALOGVOLUMETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hkfyvolumeamplify.free.R.layout.dialog_yinsi_confirm, LAYOUT_DIALOGYINSICONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hkfyvolumeamplify.free.R.layout.dialog_yinsi_new, LAYOUT_DIALOGYINSINEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hkfyvolumeamplify.free.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hkfyvolumeamplify.free.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hkfyvolumeamplify.free.R.layout.fragment_sleep, LAYOUT_FRAGMENTSLEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hkfyvolumeamplify.free.R.layout.include_splash_layout_loading, LAYOUT_INCLUDESPLASHLAYOUTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hkfyvolumeamplify.free.R.layout.include_title_bar, LAYOUT_INCLUDETITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hkfyvolumeamplify.free.R.layout.item_agreement, LAYOUT_ITEMAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hkfyvolumeamplify.free.R.layout.item_bank_card, LAYOUT_ITEMBANKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hkfyvolumeamplify.free.R.layout.layout_loading_dialog, LAYOUT_LAYOUTLOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hkfyvolumeamplify.free.R.layout.layout_media_player_item, LAYOUT_LAYOUTMEDIAPLAYERITEM);
  }

  /**
   * Resolves the binding in three steps: resource id to local number, a check that the root view's
   * tag is present and matches, then construction of the binding class. An unknown layout id gives
   * null, while a known id with a bad tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the key is absent. For example, a resource id from a
    // layout not listed above yields 0, so the next test sends it straight to the final return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here, so views from unknown
      // layouts are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 23 has a case, and each case either returns or throws. For a
      // known id, control therefore never reaches the return null at the end.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // The expected tag is "layout/" plus the layout name plus "_0". For example, the
          // activity_about id with tag "layout/activity_about_0" builds an
          // ActivityAboutBindingImpl from the component and view. Comparing with the literal on
          // the left keeps equals from being called on the tag object itself.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // A tag that is not null but names another layout or variant lands here. For example,
          // "layout/activity_feedback_0" passed with the activity_about id throws and puts the
          // received tag in the message.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAGREEMENTSTRICTMODE: {
          if ("layout/dialog_agreement_strict_mode_0".equals(tag)) {
            return new DialogAgreementStrictModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_agreement_strict_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONLIST: {
          if ("layout/dialog_common_list_0".equals(tag)) {
            return new DialogCommonListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGUIDE: {
          if ("layout/dialog_guide_0".equals(tag)) {
            return new DialogGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEDIAPLAYER: {
          if ("layout/dialog_media_player_0".equals(tag)) {
            return new DialogMediaPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_media_player is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOFITICATIONREQUEST: {
          if ("layout/dialog_nofitication_request_0".equals(tag)) {
            return new DialogNofiticationRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nofitication_request is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTOSETOPEN: {
          if ("layout/dialog_to_set_open_0".equals(tag)) {
            return new DialogToSetOpenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_to_set_open is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVOLUMETIPS: {
          if ("layout/dialog_volume_tips_0".equals(tag)) {
            return new DialogVolumeTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_volume_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGYINSICONFIRM: {
          if ("layout/dialog_yinsi_confirm_0".equals(tag)) {
            return new DialogYinsiConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yinsi_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGYINSINEW: {
          if ("layout/dialog_yinsi_new_0".equals(tag)) {
            return new DialogYinsiNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yinsi_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSLEEP: {
          if ("layout/fragment_sleep_0".equals(tag)) {
            return new FragmentSleepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sleep is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESPLASHLAYOUTLOADING: {
          if ("layout/include_splash_layout_loading_0".equals(tag)) {
            return new IncludeSplashLayoutLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_splash_layout_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEBAR: {
          if ("layout/include_title_bar_0".equals(tag)) {
            return new IncludeTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAGREEMENT: {
          if ("layout/item_agreement_0".equals(tag)) {
            return new ItemAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANKCARD: {
          if ("layout/item_bank_card_0".equals(tag)) {
            return new ItemBankCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bank_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOADINGDIALOG: {
          if ("layout/layout_loading_dialog_0".equals(tag)) {
            return new LayoutLoadingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEDIAPLAYERITEM: {
          if ("layout/layout_media_player_item_0".equals(tag)) {
            return new LayoutMediaPlayerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_media_player_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0 or less, meaning the layout id is not one of the 23
    // registered here.
    return null;
  }

  /**
   * Variant for a layout whose content is a set of root views rather than one root.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-local-number step as the single-view method, with 0 again meaning the
    // layout is not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. A missing tag throws even though no binding is
      // built afterwards.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. After the tag check, every layout id, known or not, ends at the
      // return null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root view tag string to its layout resource id, using the table in InnerLayoutIdLookup.
   * It returns 0 when the tag is null or not in that table.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checking for null before the map lookup makes a null tag give 0 without touching the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key. That case is turned into 0 before unboxing, so
    // an unknown tag such as "layout/unknown_0" yields 0 instead of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding variable id. SparseArray.get returns null for any key it lacks,
   * so only id 0 gives a name, "_all", and every other id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds a new list with three fresh mapper instances on each call. The list is sized for
   * exactly those three, and the instances are not cached between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.cstools.ali.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested holder class, so its table is built when the class is first used, which
   * happens on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry, named "_all".
      sKeys.put(0, "_all");
    }
  }

  /**
   * A nested holder, like InnerBrLookup: the 23-entry tag table is built on the first getLayoutId
   * call, not when the outer class loads. It is the reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by
   * the same tag strings that getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Each key must match, character for character, the literal checked in the matching
      // getDataBinder case. If a tag is changed in one place only, getLayoutId and getDataBinder
      // stop agreeing for that layout.
      sKeys.put("layout/activity_about_0", com.hkfyvolumeamplify.free.R.layout.activity_about);
      sKeys.put("layout/activity_feedback_0", com.hkfyvolumeamplify.free.R.layout.activity_feedback);
      // Reads the same com.cssq.base R class as the INTERNAL_LAYOUT_ID_LOOKUP entry for
      // activity_main, so the tag and the id-to-number table resolve to one resource id.
      sKeys.put("layout/activity_main_0", com.cssq.base.R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", com.hkfyvolumeamplify.free.R.layout.activity_splash);
      sKeys.put("layout/activity_webview_0", com.hkfyvolumeamplify.free.R.layout.activity_webview);
      sKeys.put("layout/dialog_agreement_strict_mode_0", com.hkfyvolumeamplify.free.R.layout.dialog_agreement_strict_mode);
      sKeys.put("layout/dialog_common_list_0", com.hkfyvolumeamplify.free.R.layout.dialog_common_list);
      sKeys.put("layout/dialog_guide_0", com.hkfyvolumeamplify.free.R.layout.dialog_guide);
      sKeys.put("layout/dialog_media_player_0", com.hkfyvolumeamplify.free.R.layout.dialog_media_player);
      sKeys.put("layout/dialog_nofitication_request_0", com.hkfyvolumeamplify.free.R.layout.dialog_nofitication_request);
      sKeys.put("layout/dialog_to_set_open_0", com.hkfyvolumeamplify.free.R.layout.dialog_to_set_open);
      sKeys.put("layout/dialog_volume_tips_0", com.hkfyvolumeamplify.free.R.layout.dialog_volume_tips);
      sKeys.put("layout/dialog_yinsi_confirm_0", com.hkfyvolumeamplify.free.R.layout.dialog_yinsi_confirm);
      sKeys.put("layout/dialog_yinsi_new_0", com.hkfyvolumeamplify.free.R.layout.dialog_yinsi_new);
      sKeys.put("layout/fragment_home_0", com.hkfyvolumeamplify.free.R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", com.hkfyvolumeamplify.free.R.layout.fragment_mine);
      sKeys.put("layout/fragment_sleep_0", com.hkfyvolumeamplify.free.R.layout.fragment_sleep);
      sKeys.put("layout/include_splash_layout_loading_0", com.hkfyvolumeamplify.free.R.layout.include_splash_layout_loading);
      sKeys.put("layout/include_title_bar_0", com.hkfyvolumeamplify.free.R.layout.include_title_bar);
      sKeys.put("layout/item_agreement_0", com.hkfyvolumeamplify.free.R.layout.item_agreement);
      sKeys.put("layout/item_bank_card_0", com.hkfyvolumeamplify.free.R.layout.item_bank_card);
      sKeys.put("layout/layout_loading_dialog_0", com.hkfyvolumeamplify.free.R.layout.layout_loading_dialog);
      sKeys.put("layout/layout_media_player_item_0", com.hkfyvolumeamplify.free.R.layout.layout_media_player_item);
    }
  }
}
