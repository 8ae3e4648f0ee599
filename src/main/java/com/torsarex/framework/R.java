package com.torsarex.framework;

public final class R {
    public static final class attr {
        /**  Attributes for ViewFlow 
         */
        public static final int sidebuffer = 0x7f010000;
        /**  Attribute declarations for CircleFlowIndicator 
         */
        public static final int activeColor = 0x7f010001;
        public static final int activeType = 0x7f010007;
        public static final int centered = 0x7f010004;
        public static final int fadeOut = 0x7f010005;
        public static final int inactiveColor = 0x7f010002;
        public static final int inactiveType = 0x7f010006;
        public static final int radius = 0x7f010003;
        /**  Attribute declarations for TitleFlowIndicator 
         */
        public static final int clipPadding = 0x7f010009;
        public static final int customTypeface = 0x7f010012;
        public static final int footerColor = 0x7f010010;
        public static final int footerLineHeight = 0x7f01000f;
        public static final int footerTriangleHeight = 0x7f010011;
        public static final int selectedBold = 0x7f01000b;
        public static final int selectedColor = 0x7f01000a;
        public static final int selectedSize = 0x7f01000c;
        public static final int textColor = 0x7f01000d;
        public static final int textSize = 0x7f01000e;
        public static final int titlePadding = 0x7f010008;
    }
    public static final class drawable {
        public static final int gradient=0x7f020001;
        public static final int ic_launcher=0x7f020005;
        public static final int icon_alert=0x7f02000f;
        public static final int off_btn=0x7f02001d;
        public static final int on_btn=0x7f02001f;
        public static final int white_btn=0x7f020025;
    }
    public static final class id {
        public static final int fill = 0x7f040001;
        public static final int stroke = 0x7f040000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int ok=0x7f050001;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
    public static final class styleable {
        /**  Attributes that can be used with a ViewFlow.
         */
        public static final int[] ViewFlow = {
            0x7f010000
        };
        /**  Attribute order for the sidebuffer attribute
         */
        public static final int ViewFlow_sidebuffer = 0;
        /**  Attributes that can be used with a CircleFlowIndicator.
         */
        public static final int[] CircleFlowIndicator = {
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005, 0x7f010006, 0x7f010007
        };
        /**  Attribute order for the activeColor attribute
         */
        public static final int CircleFlowIndicator_activeColor = 0;
        /**  Attribute order for the activeType attribute
         */
        public static final int CircleFlowIndicator_activeType = 6;
        /**  Attribute order for the centered attribute
         */
        public static final int CircleFlowIndicator_centered = 3;
        /**  Attribute order for the fadeOut attribute
         */
        public static final int CircleFlowIndicator_fadeOut = 4;
        /**  Attribute order for the inactiveColor attribute
         */
        public static final int CircleFlowIndicator_inactiveColor = 1;
        /**  Attribute order for the inactiveType attribute
         */
        public static final int CircleFlowIndicator_inactiveType = 5;
        /**  Attribute order for the radius attribute
         */
        public static final int CircleFlowIndicator_radius = 2;
        /**  Attributes that can be used with a TitleFlowIndicator.
         */
        public static final int[] TitleFlowIndicator = {
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012
        };
        /**  Attribute order for the clipPadding attribute
         */
        public static final int TitleFlowIndicator_clipPadding = 1;
        /**  Attribute order for the customTypeface attribute
         */
        public static final int TitleFlowIndicator_customTypeface = 10;
        /**  Attribute order for the footerColor attribute
         */
        public static final int TitleFlowIndicator_footerColor = 8;
        /**  Attribute order for the footerLineHeight attribute
         */
        public static final int TitleFlowIndicator_footerLineHeight = 7;
        /**  Attribute order for the footerTriangleHeight attribute
         */
        public static final int TitleFlowIndicator_footerTriangleHeight = 9;
        /**  Attribute order for the selectedBold attribute
         */
        public static final int TitleFlowIndicator_selectedBold = 3;
        /**  Attribute order for the selectedColor attribute
         */
        public static final int TitleFlowIndicator_selectedColor = 2;
        /**  Attribute order for the selectedSize attribute
         */
        public static final int TitleFlowIndicator_selectedSize = 4;
        /**  Attribute order for the textColor attribute
         */
        public static final int TitleFlowIndicator_textColor = 5;
        /**  Attribute order for the textSize attribute
         */
        public static final int TitleFlowIndicator_textSize = 6;
        /**  Attribute order for the titlePadding attribute
         */
        public static final int TitleFlowIndicator_titlePadding = 0;
    }
}
