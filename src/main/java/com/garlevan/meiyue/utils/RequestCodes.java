/*
 * Integer request codes, each named after its own value and grouped by hundreds with blank lines
 * between groups. The class holds only compile-time constants, so Java inlines each use into the
 * calling class. A changed value takes effect in those classes only after they are recompiled. No
 * two constants share a value, so any of them can serve as distinct case labels in one switch.
 */
package com.garlevan.meiyue.utils;

public class RequestCodes {

	/**
	 * The name repeats the value, so changing a value also needs a rename to keep the two
	 * consistent.
	 */
	public static final int CODE_100 = 100;
	public static final int CODE_101 = 101;
	public static final int CODE_102 = 102;

	public static final int CODE_180 = 180;

	/**
	 * The 150 group follows 180 here; the order of declarations has no effect on these constants.
	 */
	public static final int CODE_150 = 150;
	public static final int CODE_151 = 151;
	public static final int CODE_152 = 152;
	public static final int CODE_153 = 153;
	public static final int CODE_154 = 154;

	public static final int CODE_200 = 200;
	public static final int CODE_201 = 201;
	public static final int CODE_202 = 202;
	public static final int CODE_203 = 203;
	public static final int CODE_204 = 204;
	public static final int CODE_205 = 205;
	public static final int CODE_206 = 206;
	public static final int CODE_207 = 207;
	public static final int CODE_208 = 208;
	public static final int CODE_209 = 209;
	public static final int CODE_210 = 210;
	public static final int CODE_211 = 211;
	public static final int CODE_212 = 212;
	public static final int CODE_213 = 213;
	public static final int CODE_214 = 214;
	public static final int CODE_215 = 215;
	public static final int CODE_216 = 216;

	/**
	 * The 300 group runs 300, 301, then 303; 302 has no constant and adding one would clash with
	 * nothing.
	 */
	public static final int CODE_300 = 300;
	public static final int CODE_301 = 301;

	public static final int CODE_303 = 303;
	public static final int CODE_304 = 304;
	public static final int CODE_305 = 305;
	public static final int CODE_306 = 306;
	public static final int CODE_307 = 307;
	public static final int CODE_308 = 308;
	public static final int CODE_309 = 309;
	public static final int CODE_310 = 310;
	public static final int CODE_311 = 311;
	public static final int CODE_312 = 312;
	public static final int CODE_313 = 313;
	public static final int CODE_314 = 314;
	public static final int CODE_315 = 315;
	public static final int CODE_316 = 316;
	public static final int CODE_317 = 317;
	public static final int CODE_318 = 318;
	public static final int CODE_319 = 319;
	public static final int CODE_320 = 320;
	public static final int CODE_321 = 321;
	public static final int CODE_322 = 322;
	/**
	 * 350 to 352 belong to the same block as 300 to 322, with no blank line between them.
	 */
	public static final int CODE_350 = 350;
	public static final int CODE_351 = 351;
	public static final int CODE_352 = 352;

	/**
	 * 604 is absent from this group.
	 */
	public static final int CODE_600 = 600;
	public static final int CODE_601 = 601;
	public static final int CODE_602 = 602;
	public static final int CODE_603 = 603;
	public static final int CODE_605 = 605;
	public static final int CODE_606 = 606;
	public static final int CODE_607 = 607;
	public static final int CODE_608 = 608;

	public static final int CODE_630 = 630;
	public static final int CODE_631 = 631;
	public static final int CODE_632 = 632;
	public static final int CODE_633 = 633;
	public static final int CODE_634 = 634;
	public static final int CODE_635 = 635;
	public static final int CODE_636 = 636;
	public static final int CODE_637 = 637;
	public static final int CODE_638 = 638;
	public static final int CODE_639 = 639;
	public static final int CODE_640 = 640;
	public static final int CODE_641 = 641;
	public static final int CODE_642 = 642;

	public static final int CODE_700 = 700;
	public static final int CODE_701 = 701;
	public static final int CODE_702 = 702;
	public static final int CODE_703 = 703;
	public static final int CODE_704 = 704;
	/**
	 * 721 is declared before 720; for static final int constants the order does not matter.
	 */
	public static final int CODE_721 = 721;
	public static final int CODE_720 = 720;

	public static final int CODE_750 = 750;
	public static final int CODE_751 = 751;
	public static final int CODE_752 = 752;
	public static final int CODE_753 = 753;

	public static final int CODE_770 = 770;
	public static final int CODE_771 = 771;
	public static final int CODE_772 = 772;
	public static final int CODE_773 = 773;
	public static final int CODE_774 = 774;
	public static final int CODE_775 = 775;

	public static final int CODE_790 = 790;
	public static final int CODE_791 = 791;
	public static final int CODE_792 = 792;
	public static final int CODE_793 = 793;
	public static final int CODE_794 = 794;
	public static final int CODE_795 = 795;

	public static final int CODE_820 = 820;
	public static final int CODE_821 = 821;

	public static final int CODE_850 = 850;
	public static final int CODE_851 = 851;

	public static final int CODE_871 = 871;
	public static final int CODE_872 = 872;

	/**
	 * After 901 the values jump to 905; 902 to 904 have no constants.
	 */
	public static final int CODE_900 = 900;
	public static final int CODE_901 = 901;
	public static final int CODE_905 = 905;
	public static final int CODE_906 = 906;
	public static final int CODE_907 = 907;
	public static final int CODE_908 = 908;
	public static final int CODE_909 = 909;

}
