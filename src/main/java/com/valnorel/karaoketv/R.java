package com.valnorel.karaoketv;

public final class R {

  private R() {}

  public static final class color {

    public static int background = 2131099677;

    public static int background_gradient_end = 2131099680;

    public static int background_gradient_start = 2131099681;

    public static int black = 2131099684;

    public static int blue = 2131099685;

    public static int default_background = 2131099711;

    public static int fastlane_background = 2131099763;

    public static int gray = 2131099766;

    public static int ic_launcher_background = 2131099769;

    public static int search_opaque = 2131100487;

    public static int selected_background = 2131100492;

    public static int white = 2131100503;

    private color() {}
  }

  public static final class drawable {

    public static int bg_login = 2131230841;

    public static int bottom_cancel_item = 2131230842;

    public static int bottom_queue_itens = 2131230843;

    private drawable() {}
  }

  public static final class id {

    public static int artist_music = 2131427424;

    public static int btnLogin = 2131427459;

    public static int btn_play_music = 2131427460;

    public static int btn_stop_music = 2131427461;

    public static int divider = 2131427552;

    public static int etPassword = 2131427578;

    public static int etUser = 2131427579;

    public static int imgQrCode = 2131427709;

    public static int iv_logo = 2131427725;

    public static int main_fragment_container = 2131427778;

    public static int music_id = 2131427852;

    public static int music_name = 2131427853;

    public static int name_user = 2131427854;

    public static int player_view = 2131427918;

    public static int progressBar = 2131427924;

    public static int progress_bar = 2131427925;

    public static int queue_items = 2131427928;

    public static int recycler_view_musics = 2131427932;

    public static int search_bar_fragment = 2131427958;

    public static int tilPassword = 2131428049;

    public static int tilUser = 2131428050;

    public static int title_music = 2131428055;

    public static int tv_loading = 2131428074;

    public static int tv_score_message = 2131428075;

    public static int tv_score_number = 2131428076;

    private id() {}
  }

  public static final class layout {

    public static int activity_home = 2131623964;

    public static int activity_login = 2131623965;

    public static int activity_splash_screen = 2131623966;

    public static int fragment_karaoke_player = 2131623993;

    public static int fragment_queue_items = 2131623994;

    public static int fragment_score = 2131623995;

    public static int fragment_search_bar = 2131623996;

    public static int item_queue_song = 2131623999;

    private layout() {}
  }

  public static final class mipmap {

    public static int ic_launcher = 2131755008;

    public static int ic_launcher_foreground = 2131755009;

    public static int ic_launcher_round = 2131755010;

    private mipmap() {}
  }

  public static final class string {

    public static int Loading = 2131951616;

    public static int app_name = 2131951645;

    public static int browse_title = 2131951654;

    public static int buy_1 = 2131951655;

    public static int buy_2 = 2131951656;

    public static int calculating_score_message = 2131951657;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131951671;

    public static int com_google_firebase_crashlytics_version_control_info = 2131951672;

    public static int delete_current_music = 2131951694;

    public static int dismiss_error = 2131951696;

    public static int entry = 2131951698;

    public static int error_fragment = 2131951700;

    public static int error_fragment_message = 2131951701;

    public static int error_on_search = 2131951703;

    public static int error_or_not_found = 2131951704;

    public static int gcm_defaultSenderId = 2131951760;

    public static int google_api_key = 2131951761;

    public static int google_app_id = 2131951762;

    public static int google_crash_reporting_api_key = 2131951763;

    public static int google_storage_bucket = 2131951764;

    public static int grid_view = 2131951765;

    public static int include_queue_music = 2131951769;

    public static int login = 2131951819;

    public static int movie = 2131951858;

    public static int music_id = 2131951921;

    public static int music_name_placeholder = 2131951922;

    public static int password = 2131951928;

    public static int personal_settings = 2131951934;

    public static int project_id = 2131951935;

    public static int qr_code_to_create_user = 2131951936;

    public static int related_movies = 2131951939;

    public static int rent_1 = 2131951940;

    public static int rent_2 = 2131951941;

    public static int watch_trailer_1 = 2131951959;

    public static int watch_trailer_2 = 2131951960;

    public static int welcome = 2131951961;

    public static int user = 2131951958;

    private string() {}
  }

  public static final class style {

    public static int Theme_KaraokeTv = 2132017767;

    private style() {}
  }

  public static final class xml {

    public static int filepaths = 2132213760;

    public static int network_security_config = 2132213761;

    private xml() {}
  }
}
