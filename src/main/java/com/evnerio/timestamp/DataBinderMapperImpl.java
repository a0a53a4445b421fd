/*
 * Resolves data binding classes for this module's layouts and answers the reverse lookups that the
 * data binding runtime asks of a mapper. getDataBinder turns a layout resource id into a small
 * index through layoutIdLookup, switches on that index, checks that the view's tag is the exact
 * expected string, and only then constructs the matching binding implementation. getLayoutId goes
 * the other way, from a tag string to a resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString turns a numeric binding id into its name through InnerBrLookup. All three
 * tables are static and filled by static initializers, and they must agree with one another and
 * with the switch for a tag to round-trip back to the same binding class. collectDependencies
 * returns three further mappers from other packages.
 */
package com.evnerio.timestamp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

import app.databinding.DialogNoteBindingImpl;
import app.databinding.FragmentPreviewPhotoBindingImpl;
import app.databinding.ItemMyAlbumBindingImpl;
import app.databinding.ActivityMainBindingImpl;
import app.databinding.DialogSubjectBindingImpl;
import app.databinding.FragmentPreviewPhotoLibraryBindingImpl;
import app.databinding.ItemStampBindingImpl;
import app.databinding.DialogTemperatureBindingImpl;
import app.databinding.FragmentPreviewPhotosBindingImpl;
import app.databinding.ItemStampPreviewBindingImpl;
import app.databinding.DialogTimeBindingImpl;
import app.databinding.FragmentPreviewSinglePhotoBindingImpl;
import app.databinding.ItemSubjectBindingImpl;
import app.databinding.ContentLocationPermissionBindingImpl;
import app.databinding.FragmentEditStampBindingImpl;
import app.databinding.FragmentPreviewSingleVideoBindingImpl;
import app.databinding.LayoutStampBindingImpl;
import app.databinding.ContentNoInternetBindingImpl;
import app.databinding.FragmentGuideBindingImpl;
import app.databinding.FragmentPreviewVideoBindingImpl;
import app.databinding.StampPreviewBindingImpl;
import app.databinding.ContentRequestPermissionBindingImpl;
import app.databinding.FragmentHomeBindingImpl;
import app.databinding.FragmentPreviewVideoLibraryBindingImpl;
import app.databinding.ContentSaveBindingImpl;
import app.databinding.FragmentIntroBindingImpl;
import app.databinding.FragmentPreviewVideosBindingImpl;
import app.databinding.ContentSelectStampBindingImpl;
import app.databinding.FragmentLibraryBindingImpl;
import app.databinding.FragmentRequestBindingImpl;
import app.databinding.ContentStampCameraBindingImpl;
import app.databinding.FragmentLibraryPhotoBindingImpl;
import app.databinding.FragmentSplashBindingImpl;
import app.databinding.ContentTopCameraBindingImpl;
import app.databinding.FragmentLibraryVideoBindingImpl;
import app.databinding.ItemBucketLibraryBindingImpl;
import app.databinding.DialogDateBindingImpl;
import app.databinding.FragmentMoreBindingImpl;
import app.databinding.ItemIntroBindingImpl;
import app.databinding.DialogDeleteBindingImpl;
import app.databinding.FragmentMyAlbumBindingImpl;
import app.databinding.ItemLibraryBindingImpl;
import app.databinding.DialogDiscardBindingImpl;

/**
 * Holds no instance state: every table is a static field filled once when the class loads, so any
 * instance behaves the same as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Indexes start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold. An
   * index of 0 could not be told apart from a lookup miss, and getDataBinder treats 0 as "not one
   * of ours".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_CONTENTBOTTOMCAMERA = 2;

  private static final int LAYOUT_CONTENTCAPTURECAMERA = 3;

  private static final int LAYOUT_CONTENTLOCATIONPERMISSION = 4;

  private static final int LAYOUT_CONTENTNOINTERNET = 5;

  private static final int LAYOUT_CONTENTREQUESTPERMISSION = 6;

  private static final int LAYOUT_CONTENTSAVE = 7;

  private static final int LAYOUT_CONTENTSELECTSTAMP = 8;

  private static final int LAYOUT_CONTENTSTAMPCAMERA = 9;

  private static final int LAYOUT_CONTENTTOPCAMERA = 10;

  private static final int LAYOUT_DIALOGDATE = 11;

  private static final int LAYOUT_DIALOGDELETE = 12;

  private static final int LAYOUT_DIALOGDISCARD = 13;

  private static final int LAYOUT_DIALOGNOTE = 14;

  private static final int LAYOUT_DIALOGSUBJECT = 15;

  private static final int LAYOUT_DIALOGTEMPERATURE = 16;

  private static final int LAYOUT_DIALOGTIME = 17;

  private static final int LAYOUT_FRAGMENTEDITSTAMP = 18;

  private static final int LAYOUT_FRAGMENTGUIDE = 19;

  private static final int LAYOUT_FRAGMENTHOME = 20;

  private static final int LAYOUT_FRAGMENTINTRO = 21;

  private static final int LAYOUT_FRAGMENTLIBRARY = 22;

  private static final int LAYOUT_FRAGMENTLIBRARYPHOTO = 23;

  private static final int LAYOUT_FRAGMENTLIBRARYVIDEO = 24;

  private static final int LAYOUT_FRAGMENTMORE = 25;

  private static final int LAYOUT_FRAGMENTMYALBUM = 26;

  private static final int LAYOUT_FRAGMENTPREVIEWPHOTO = 27;

  private static final int LAYOUT_FRAGMENTPREVIEWPHOTOLIBRARY = 28;

  private static final int LAYOUT_FRAGMENTPREVIEWPHOTOS = 29;

  private static final int LAYOUT_FRAGMENTPREVIEWSINGLEPHOTO = 30;

  private static final int LAYOUT_FRAGMENTPREVIEWSINGLEVIDEO = 31;

  private static final int LAYOUT_FRAGMENTPREVIEWVIDEO = 32;

  private static final int LAYOUT_FRAGMENTPREVIEWVIDEOLIBRARY = 33;

  private static final int LAYOUT_FRAGMENTPREVIEWVIDEOS = 34;

  private static final int LAYOUT_FRAGMENTREQUEST = 35;

  private static final int LAYOUT_FRAGMENTSPLASH = 36;

  private static final int LAYOUT_ITEMBUCKETLIBRARY = 37;

  private static final int LAYOUT_ITEMINTRO = 38;

  private static final int LAYOUT_ITEMLIBRARY = 39;

  private static final int LAYOUT_ITEMMYALBUM = 40;

  private static final int LAYOUT_ITEMSTAMP = 41;

  private static final int LAYOUT_ITEMSTAMPPREVIEW = 42;

  private static final int LAYOUT_ITEMSUBJECT = 43;

  private static final int LAYOUT_LAYOUTSTAMP = 44;

  /**
   * 45 is the highest index and also the number of layouts. It matches the capacity of
   * layoutIdLookup, the number of entries put into it, and the number of case labels in
   * getDataBinder.
   */
  private static final int LAYOUT_STAMPPREVIEW = 45;

  /**
   * Initial capacity only. SparseIntArray keeps its keys sorted and finds them by binary search,
   * so insertion order below does not affect lookups. A put for a key already present replaces the
   * old value.
   */
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(45);

  // Layout resource ids mapped to the layout indexes above.
  static {
    // Keys here are the same resource ids that InnerLayoutIdLookup stores as values, so both
    // tables must change together. For example, tag "layout/dialog_discard_0" maps to
    // R.layout.action there, R.layout.action maps to 13 here, and case 13 accepts only that same
    // tag. The resource name is not the one in the tag, so the pairing is set by these lines
    // alone.
    layoutIdLookup.put(R.layout.layout, LAYOUT_ACTIVITYMAIN);
    layoutIdLookup.put(R.layout.content_bottom_camera, LAYOUT_CONTENTBOTTOMCAMERA);
    layoutIdLookup.put(R.layout.content_capture_camera, LAYOUT_CONTENTCAPTURECAMERA);
    layoutIdLookup.put(R.layout.content_location_permission, LAYOUT_CONTENTLOCATIONPERMISSION);
    layoutIdLookup.put(R.layout.content_no_internet, LAYOUT_CONTENTNOINTERNET);
    layoutIdLookup.put(R.layout.content_request_permission, LAYOUT_CONTENTREQUESTPERMISSION);
    layoutIdLookup.put(R.layout.content_save, LAYOUT_CONTENTSAVE);
    layoutIdLookup.put(R.layout.content_select_stamp, LAYOUT_CONTENTSELECTSTAMP);
    layoutIdLookup.put(R.layout.content_stamp_camera, LAYOUT_CONTENTSTAMPCAMERA);
    layoutIdLookup.put(R.layout.content_top_camera, LAYOUT_CONTENTTOPCAMERA);
    layoutIdLookup.put(R.layout.dialog_date, LAYOUT_DIALOGDATE);
    layoutIdLookup.put(R.layout.delete_dialog, LAYOUT_DIALOGDELETE);
    layoutIdLookup.put(R.layout.action, LAYOUT_DIALOGDISCARD);
    layoutIdLookup.put(R.layout.note, LAYOUT_DIALOGNOTE);
    layoutIdLookup.put(R.layout.dialog_subject, LAYOUT_DIALOGSUBJECT);
    layoutIdLookup.put(R.layout.dialog_temperature, LAYOUT_DIALOGTEMPERATURE);
    layoutIdLookup.put(R.layout.time_dialog_base, LAYOUT_DIALOGTIME);
    layoutIdLookup.put(R.layout.stamp_options, LAYOUT_FRAGMENTEDITSTAMP);
    layoutIdLookup.put(R.layout.guide, LAYOUT_FRAGMENTGUIDE);
    layoutIdLookup.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIdLookup.put(R.layout.intro, LAYOUT_FRAGMENTINTRO);
    layoutIdLookup.put(R.layout.library_base, LAYOUT_FRAGMENTLIBRARY);
    layoutIdLookup.put(R.layout.library_fragment, LAYOUT_FRAGMENTLIBRARYPHOTO);
    layoutIdLookup.put(R.layout.library_binding_base, LAYOUT_FRAGMENTLIBRARYVIDEO);
    layoutIdLookup.put(R.layout.more_fragment, LAYOUT_FRAGMENTMORE);
    layoutIdLookup.put(R.layout.fragment_my_album, LAYOUT_FRAGMENTMYALBUM);
    layoutIdLookup.put(R.layout.preview_photo_fragment, LAYOUT_FRAGMENTPREVIEWPHOTO);
    layoutIdLookup.put(R.layout.preview_library, LAYOUT_FRAGMENTPREVIEWPHOTOLIBRARY);
    layoutIdLookup.put(R.layout.preview_multiple, LAYOUT_FRAGMENTPREVIEWPHOTOS);
    layoutIdLookup.put(R.layout.preview_single_base, LAYOUT_FRAGMENTPREVIEWSINGLEPHOTO);
    layoutIdLookup.put(R.layout.fragment_preview_single_video, LAYOUT_FRAGMENTPREVIEWSINGLEVIDEO);
    layoutIdLookup.put(R.layout.preview_video, LAYOUT_FRAGMENTPREVIEWVIDEO);
    layoutIdLookup.put(R.layout.preview_player, LAYOUT_FRAGMENTPREVIEWVIDEOLIBRARY);
    layoutIdLookup.put(R.layout.preview_multiples, LAYOUT_FRAGMENTPREVIEWVIDEOS);
    layoutIdLookup.put(R.layout.fragment_request, LAYOUT_FRAGMENTREQUEST);
    layoutIdLookup.put(R.layout.single_image, LAYOUT_FRAGMENTSPLASH);
    layoutIdLookup.put(R.layout.photo_list_item, LAYOUT_ITEMBUCKETLIBRARY);
    layoutIdLookup.put(R.layout.item_intro, LAYOUT_ITEMINTRO);
    layoutIdLookup.put(R.layout.video_list_item, LAYOUT_ITEMLIBRARY);
    layoutIdLookup.put(R.layout.item_album, LAYOUT_ITEMMYALBUM);
    layoutIdLookup.put(R.layout.item_stamp, LAYOUT_ITEMSTAMP);
    layoutIdLookup.put(R.layout.style_multiples, LAYOUT_ITEMSTAMPPREVIEW);
    layoutIdLookup.put(R.layout.item_subject, LAYOUT_ITEMSUBJECT);
    layoutIdLookup.put(R.layout.layout_stamp, LAYOUT_LAYOUTSTAMP);
    layoutIdLookup.put(R.layout.stamp_preview, LAYOUT_STAMPPREVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Each entry is a new mapper instance from its own package. This class does not look at what
    // they map; it only returns them in this order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.ezandroid.lib.ezfilter.DataBinderMapperImpl());
    result.add(new com.evnerio.timestamp.library.android.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null for any layout id not in layoutIdLookup. For a listed id, it throws
   * RuntimeException when the view has no tag and IllegalArgumentException when the tag differs
   * from the expected string. Otherwise it builds and returns a new binding over the view. Nothing
   * is cached, so every call for a valid view constructs a fresh binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.content_bottom_camera gives index 2 (LAYOUT_CONTENTBOTTOMCAMERA), and an unlisted
    // id gives 0, which skips straight to return null.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // Zero is SparseIntArray's default for a missing key, and no real index is zero, so this test
    // separates this module's layouts from all others.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known. An unlisted layout with an untagged view
      // therefore returns null quietly instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value stored in layoutIdLookup has a case, and every case ends in either return or
      // throw. No case falls through into the next, so a matching index never reaches the final
      // return null.
      switch(localizedLayoutId) {
        // Which binding class is built is fixed by this switch, not by matching names. For
        // example, content_bottom_camera yields ContentBottomCameraBindingImpl and activity_main yields
        // ActivityMainBindingImpl.
        case  LAYOUT_ACTIVITYMAIN: {
          // The literal is on the left of equals, so a tag that is not a String, such as an
          // Integer, simply fails the match and reaches the throw below. It does not cause a
          // ClassCastException or a NullPointerException.
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // The message concatenates the received tag, calling its toString. This shows which
          // string actually arrived when a layout and its tag disagree.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTBOTTOMCAMERA: {
          if("layout/content_bottom_camera_0".equals(tag)) {
            // Written with the package name because this class is not among the imports at the
            // top. The same applies to ContentCaptureCameraBindingImpl in the next case.
            return new app.databinding.ContentBottomCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_bottom_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTCAPTURECAMERA: {
          if("layout/content_capture_camera_0".equals(tag)) {
            return new app.databinding.ContentCaptureCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_capture_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTLOCATIONPERMISSION: {
          if("layout/content_location_permission_0".equals(tag)) {
            return new ContentLocationPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_location_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTNOINTERNET: {
          if("layout/content_no_internet_0".equals(tag)) {
            return new ContentNoInternetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_no_internet is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTREQUESTPERMISSION: {
          if("layout/content_request_permission_0".equals(tag)) {
            return new ContentRequestPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_request_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTSAVE: {
          if("layout/content_save_0".equals(tag)) {
            return new ContentSaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_save is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTSELECTSTAMP: {
          if("layout/content_select_stamp_0".equals(tag)) {
            return new ContentSelectStampBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_select_stamp is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTSTAMPCAMERA: {
          if("layout/content_stamp_camera_0".equals(tag)) {
            return new ContentStampCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_stamp_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTTOPCAMERA: {
          if("layout/content_top_camera_0".equals(tag)) {
            return new ContentTopCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_top_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDATE: {
          if("layout/dialog_date_0".equals(tag)) {
            return new DialogDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_date is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETE: {
          if("layout/dialog_delete_0".equals(tag)) {
            return new DialogDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete is invalid. Received: " + tag);
        }
        // Worked path: layoutId R.layout.action gives index 13 from layoutIdLookup, and this case
        // then requires the tag "layout/dialog_discard_0". Any other tag on that view throws, even
        // one that is valid for another layout.
        case  LAYOUT_DIALOGDISCARD: {
          if("layout/dialog_discard_0".equals(tag)) {
            return new DialogDiscardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_discard is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTE: {
          if("layout/dialog_note_0".equals(tag)) {
            return new DialogNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_note is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSUBJECT: {
          if("layout/dialog_subject_0".equals(tag)) {
            return new DialogSubjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_subject is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTEMPERATURE: {
          if("layout/dialog_temperature_0".equals(tag)) {
            return new DialogTemperatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_temperature is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIME: {
          if("layout/dialog_time_0".equals(tag)) {
            return new DialogTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_time is invalid. Received: " + tag);
        }
        // Reached from R.layout.stamp_options through index 18. The expected tag names
        // fragment_edit_stamp, so renaming either the resource or the tag breaks the pairing.
        case  LAYOUT_FRAGMENTEDITSTAMP: {
          if("layout/fragment_edit_stamp_0".equals(tag)) {
            return new FragmentEditStampBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_stamp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUIDE: {
          if("layout/fragment_guide_0".equals(tag)) {
            return new FragmentGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTRO: {
          if("layout/fragment_intro_0".equals(tag)) {
            return new FragmentIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIBRARY: {
          if("layout/fragment_library_0".equals(tag)) {
            return new FragmentLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_library is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIBRARYPHOTO: {
          if("layout/fragment_library_photo_0".equals(tag)) {
            return new FragmentLibraryPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_library_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIBRARYVIDEO: {
          if("layout/fragment_library_video_0".equals(tag)) {
            return new FragmentLibraryVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_library_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE: {
          if("layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYALBUM: {
          if("layout/fragment_my_album_0".equals(tag)) {
            return new FragmentMyAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEWPHOTO: {
          if("layout/fragment_preview_photo_0".equals(tag)) {
            return new FragmentPreviewPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEWPHOTOLIBRARY: {
          if("layout/fragment_preview_photo_library_0".equals(tag)) {
            return new FragmentPreviewPhotoLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_photo_library is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEWPHOTOS: {
          if("layout/fragment_preview_photos_0".equals(tag)) {
            return new FragmentPreviewPhotosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_photos is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEWSINGLEPHOTO: {
          if("layout/fragment_preview_single_photo_0".equals(tag)) {
            return new FragmentPreviewSinglePhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_single_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEWSINGLEVIDEO: {
          if("layout/fragment_preview_single_video_0".equals(tag)) {
            return new FragmentPreviewSingleVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_single_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEWVIDEO: {
          if("layout/fragment_preview_video_0".equals(tag)) {
            return new FragmentPreviewVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEWVIDEOLIBRARY: {
          if("layout/fragment_preview_video_library_0".equals(tag)) {
            return new FragmentPreviewVideoLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_video_library is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEWVIDEOS: {
          if("layout/fragment_preview_videos_0".equals(tag)) {
            return new FragmentPreviewVideosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_videos is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREQUEST: {
          if("layout/fragment_request_0".equals(tag)) {
            return new FragmentRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_request is invalid. Received: " + tag);
        }
        // Reached from R.layout.single_image through index 36. InnerLayoutIdLookup maps
        // "layout/fragment_splash_0" back to that same resource id.
        case  LAYOUT_FRAGMENTSPLASH: {
          if("layout/fragment_splash_0".equals(tag)) {
            return new FragmentSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        // Reached from R.layout.photo_list_item through index 37. The expected tag is
        // "layout/item_bucket_library_0", and InnerLayoutIdLookup pairs the two the same way.
        case  LAYOUT_ITEMBUCKETLIBRARY: {
          if("layout/item_bucket_library_0".equals(tag)) {
            return new ItemBucketLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bucket_library is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTRO: {
          if("layout/item_intro_0".equals(tag)) {
            return new ItemIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_intro is invalid. Received: " + tag);
        }
        // Reached from R.layout.video_list_item through index 39. This case builds
        // ItemLibraryBindingImpl only when the tag is "layout/item_library_0".
        case  LAYOUT_ITEMLIBRARY: {
          if("layout/item_library_0".equals(tag)) {
            return new ItemLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_library is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYALBUM: {
          if("layout/item_my_album_0".equals(tag)) {
            return new ItemMyAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTAMP: {
          if("layout/item_stamp_0".equals(tag)) {
            return new ItemStampBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stamp is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTAMPPREVIEW: {
          if("layout/item_stamp_preview_0".equals(tag)) {
            return new ItemStampPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stamp_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBJECT: {
          if("layout/item_subject_0".equals(tag)) {
            return new ItemSubjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subject is invalid. Received: " + tag);
        }
        // Reached from R.layout.layout_stamp through index 44. Here the resource name and the tag
        // name agree.
        case  LAYOUT_LAYOUTSTAMP: {
          if("layout/layout_stamp_0".equals(tag)) {
            return new LayoutStampBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stamp is invalid. Received: " + tag);
        }
        // stamp_preview and layout_stamp build different classes, StampPreviewBindingImpl and
        // LayoutStampBindingImpl. The two are not interchangeable here.
        case  LAYOUT_STAMPPREVIEW: {
          if("layout/stamp_preview_0".equals(tag)) {
            return new StampPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stamp_preview is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutIdLookup, since every listed index either
    // returns or throws inside the switch.
    return null;
  }

  /**
   * Overload for a layout whose binding spans several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array returns null before any lookup, which also keeps the views[0] access below in
    // bounds.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. A null tag there throws for a listed layout, just
      // as in the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that gets past the checks above ends here, whether or not the layout id is
    // listed.
    return null;
  }

  /**
   * Looks the id up in InnerBrLookup. For example, 9 gives "viewModel", while 10 or any negative
   * id gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first access here triggers InnerBrLookup's static initializer, so that table is built
    // only when a name is first asked for, not when this class loads.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, before the map is consulted.
    if (tag == null) {
      return 0;
    }
    // Keys must match the tag strings tested in getDataBinder exactly, character for character.
    // Otherwise a tag that getDataBinder accepts would come back here as 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check prevents unboxing a missing entry, which would throw NullPointerException.
    // For example, "layout/unknown_0" finds no key, gets null, and so returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Binding ids are contiguous from 0 to 9, so the SparseArray holds exactly ten entries and needs
   * no growth.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(10);

    static {
      // Each id maps to a fixed name, and these pairs must stay the same as the numeric ids that
      // the bindings use, or convertBrIdToString reports the wrong name.
      sKeys.put(0, "_all");
      sKeys.put(1, "total");
      sKeys.put(2, "item");
      sKeys.put(3, "listener");
      sKeys.put(4, "firstItem");
      sKeys.put(5, "stampDetail");
      sKeys.put(6, "styleStamp");
      sKeys.put(7, "label");
      sKeys.put(8, "index");
      sKeys.put(9, "viewModel");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: it maps each accepted tag to the resource id that
   * layoutIdLookup turns back into an index. For example, "layout/fragment_splash_0" gives
   * R.layout.single_image, which gives 36 and then FragmentSplashBindingImpl.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds a requested capacity of 45 up to a table of 64. With the default load factor
     * of 0.75 it resizes only after 48 entries, so the 45 puts below never trigger a resize.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(45);

    static {
      // The tag names activity_main, but its value is R.layout.layout. This must match the key
      // paired with LAYOUT_ACTIVITYMAIN in layoutIdLookup and the tag tested in that case.
      sKeys.put("layout/activity_main_0", R.layout.layout);
      sKeys.put("layout/content_bottom_camera_0", R.layout.content_bottom_camera);
      sKeys.put("layout/content_capture_camera_0", R.layout.content_capture_camera);
      sKeys.put("layout/content_location_permission_0", R.layout.content_location_permission);
      sKeys.put("layout/content_no_internet_0", R.layout.content_no_internet);
      sKeys.put("layout/content_request_permission_0", R.layout.content_request_permission);
      sKeys.put("layout/content_save_0", R.layout.content_save);
      sKeys.put("layout/content_select_stamp_0", R.layout.content_select_stamp);
      sKeys.put("layout/content_stamp_camera_0", R.layout.content_stamp_camera);
      sKeys.put("layout/content_top_camera_0", R.layout.content_top_camera);
      sKeys.put("layout/dialog_date_0", R.layout.dialog_date);
      // The value is R.layout.delete_dialog, the same id that layoutIdLookup maps to 12, whose
      // case expects exactly this tag.
      sKeys.put("layout/dialog_delete_0", R.layout.delete_dialog);
      sKeys.put("layout/dialog_discard_0", R.layout.action);
      sKeys.put("layout/dialog_note_0", R.layout.note);
      sKeys.put("layout/dialog_subject_0", R.layout.dialog_subject);
      sKeys.put("layout/dialog_temperature_0", R.layout.dialog_temperature);
      sKeys.put("layout/dialog_time_0", R.layout.time_dialog_base);
      sKeys.put("layout/fragment_edit_stamp_0", R.layout.stamp_options);
      sKeys.put("layout/fragment_guide_0", R.layout.guide);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_intro_0", R.layout.intro);
      sKeys.put("layout/fragment_library_0", R.layout.library_base);
      sKeys.put("layout/fragment_library_photo_0", R.layout.library_fragment);
      sKeys.put("layout/fragment_library_video_0", R.layout.library_binding_base);
      sKeys.put("layout/fragment_more_0", R.layout.more_fragment);
      sKeys.put("layout/fragment_my_album_0", R.layout.fragment_my_album);
      sKeys.put("layout/fragment_preview_photo_0", R.layout.preview_photo_fragment);
      sKeys.put("layout/fragment_preview_photo_library_0", R.layout.preview_library);
      sKeys.put("layout/fragment_preview_photos_0", R.layout.preview_multiple);
      sKeys.put("layout/fragment_preview_single_photo_0", R.layout.preview_single_base);
      sKeys.put("layout/fragment_preview_single_video_0", R.layout.fragment_preview_single_video);
      sKeys.put("layout/fragment_preview_video_0", R.layout.preview_video);
      sKeys.put("layout/fragment_preview_video_library_0", R.layout.preview_player);
      sKeys.put("layout/fragment_preview_videos_0", R.layout.preview_multiples);
      sKeys.put("layout/fragment_request_0", R.layout.fragment_request);
      // Pairs with layoutIdLookup's entry for R.layout.single_image, so that getLayoutId and
      // getDataBinder round-trip to index 36.
      sKeys.put("layout/fragment_splash_0", R.layout.single_image);
      sKeys.put("layout/item_bucket_library_0", R.layout.photo_list_item);
      sKeys.put("layout/item_intro_0", R.layout.item_intro);
      sKeys.put("layout/item_library_0", R.layout.video_list_item);
      sKeys.put("layout/item_my_album_0", R.layout.item_album);
      sKeys.put("layout/item_stamp_0", R.layout.item_stamp);
      sKeys.put("layout/item_stamp_preview_0", R.layout.style_multiples);
      sKeys.put("layout/item_subject_0", R.layout.item_subject);
      sKeys.put("layout/layout_stamp_0", R.layout.layout_stamp);
      // This is the last of the 45 tags, one for each case in getDataBinder. A tag added to the
      // switch without a matching entry here would make getLayoutId return 0 for it.
      sKeys.put("layout/stamp_preview_0", R.layout.stamp_preview);
    }
  }
}
