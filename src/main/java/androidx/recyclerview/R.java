package androidx.recyclerview;

public final class R {

  private R() {}

  public static final class attr {

    /**
     * Attribute to control showing FastScroll in RecyclerView
     */
    public static int fastScrollEnabled = 2130969106;

    /**
     * Attribute to control FastScroll Horizontal Thumb Drawable
     */
    public static int fastScrollHorizontalThumbDrawable = 2130969107;

    /**
     * Attribute to control FastScroll Horizontal Track Drawable
     */
    public static int fastScrollHorizontalTrackDrawable = 2130969108;

    /**
     * Attribute to control FastScroll Vertical Thumb Drawable
     */
    public static int fastScrollVerticalThumbDrawable = 2130969109;

    /**
     * Attribute to control FastScroll Vertical Track Drawable
     */
    public static int fastScrollVerticalTrackDrawable = 2130969110;

    /**
     * custom LayoutManager for RecyclerView
     */
    public static int layoutManager = 2130969343;

    /**
     * Reverses the order of the laid out items.
     */
    public static int reverseLayout = 2130969719;

    /**
     * Number of columns in a grid.
     */
    public static int spanCount = 2130969817;

    /**
     * Lays out items starting from the end.
     */
    public static int stackFromEnd = 2130969832;

    /**
     * RecyclerView default style
     */
    public static int recyclerViewStyle = 2130969701;

    private attr() {}
  }

  public static final class dimen {

    /**
     * Default thickness of the fast scroll bar
     */
    public static int fastscroll_default_thickness = 2131165363;

    /**
     * Margin for the fast scroller from the container
     */
    public static int fastscroll_margin = 2131165364;

    /**
     * Minimum scroll range for FastScroller to be visible
     */
    public static int fastscroll_minimum_range = 2131165365;

    public static int item_touch_helper_max_drag_scroll_per_frame = 2131165373;

    public static int item_touch_helper_swipe_escape_max_velocity = 2131165374;

    public static int item_touch_helper_swipe_escape_velocity = 2131165375;

    private dimen() {}
  }

  public static final class id {

    /**
     * A value to store the elevation of an item before dragging so that its value can be restored
     * when it is released.
     */
    public static int item_touch_helper_previous_elevation = 2131427724;

    private id() {}
  }

  public static final class styleable {

    public static int[] RecyclerView = {16842948, 16842987, 16842993, 2130969106, 2130969107, 2130969108,
        2130969109, 2130969110, 2130969343, 2130969719, 2130969817, 2130969832};

    public static int RecyclerView_android_clipToPadding = 1;

    /**
     * Block descendants from receiving focus
     */
    public static int RecyclerView_android_descendantFocusability = 2;

    /**
     * Attributes to control orientation of RecyclerView's children
     */
    public static int RecyclerView_android_orientation;

    public static int RecyclerView_fastScrollEnabled = 3;

    public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

    public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

    public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;

    public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;

    public static int RecyclerView_layoutManager = 8;

    public static int RecyclerView_reverseLayout = 9;

    public static int RecyclerView_spanCount = 10;

    public static int RecyclerView_stackFromEnd = 11;

    private styleable() {}
  }
}
