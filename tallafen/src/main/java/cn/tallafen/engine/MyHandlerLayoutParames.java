/*
 * Declares int constants, each a distinct multiple of 100, in two ranges: 2000 through 4900, where
 * every hundred in that span has a name, and 100 through 1100, where 600 has none. The class holds
 * no state and no methods, so the values matter only to code that compares them. A new code should
 * take a hundred not already used, so that no two names carry the same value.
 */
package cn.tallafen.engine;

public class MyHandlerLayoutParames {


	 /**
	  * Names ending in _S, _SS, _S1 or _SS2 get their own hundreds rather than an offset from
	  * their base name, so a base and its variants never share a value.
	  */
	 public static final int MYHANDLER_PARAM_SIDESLIPADAPTER=2000;
	 public static final int MYHANDLER_PARAM_SIDESLIPADAPTER_S=2100;
     public static final int MYHANDLER_PARAM_EPGADAPTER=2200;
     /**
      * 3400 sits apart from its base 2200, because 2300 to 3300 go to the names declared after it.
      */
     public static final int MYHANDLER_PARAM_EPGADAPTER_S=3400;
     public static final int MYHANDLER_PARAM_COLUMNLISTFRAGMENT=2300;  
     public static final int MYHANDLER_PARAM_COLUMNLISTFRAGMENT_S=2400; 
     public static final int MYHANDLER_PARAM_RECOMMENDAPPACTIVITY=2500;  
     public static final int MYHANDLER_PARAM_RECOMMENDAPPACTIVITY_S=2600;
     public static final int MYHANDLER_PARAM_MYACCOUNTISLOGINACTIVITY=2700;
     public static final int MYHANDLER_PARAM_SETTEINGACTIVITY=2800;
     public static final int MYHANDLER_PARAM_COLOUMNLISTINFOACTIVITY=2900;  //coulmnlistinfo
     public static final int MYHANDLER_PARAM_COLOUMNLISTINFOACTIVITY_S=3000;
     public static final int MYHANDLER_PARAM_COLOUMNLISTINFOACTIVITY_SS=3100;
     public static final int MYHANDLER_PARAM_FOLLOWCOMMENACTIVITY=3200;
     public static final int MYHANDLER_PARAM_HOTTOPICFRAGMENT=3300;

     /**
      * 4000 is declared ahead of the 3500 to 3900 group, so the order of declaration does not
      * follow numeric order.
      */
     public static final int MYHANDLER_PARAM_SHAREACTIVITY=4000;  //shareactivity


     public static final int MYHANDLER_PARAM_WEBACTIVITY_CHAT=3500;
     public static final int MYHANDLER_PARAM_WEBACTIVITY_FAV=3600;
     public static final int MYHANDLER_PARAM_WEBACTIVITY_FAV_S=3900;
     public static final int MYHANDLER_PARAM_WEBACTIVITY_SHARE=3700;
     public static final int MYHANDLER_PARAM_WEBACTIVITY_SHARE_S=3800;
     public static final int MYHANDLER_PARAM_PHOTOLIVEACTIVITY=4100;  //photolive
     public static final int MYHANDLER_PARAM_PHOTOLIVEACTIVITY_S=4200;  //photolive
     public static final int MYHANDLER_PARAM_PHOTOLIVEACTIVITY_SS=4300;  //photolive
     public static final int MYHANDLER_PARAM_CANCEL_SHARE=4400;
     public static final int MYHANDLER_PARAM_ACCOUNTLOGINACTIVITY_S=4500;
     public static final int MYHANDLER_PARAM_ACCOUNTLOGINACTIVITY_SS=4600;
     public static final int MYHANDLER_PARAM_ACCOUNTLOGINACTIVITY_S1=4700;
     /**
      * The base name takes 4900, above all its variants, and SS2 with 4800 is declared after it.
      */
     public static final int MYHANDLER_PARAM_ACCOUNTLOGINACTIVITY=4900;
     public static final int MYHANDLER_PARAM_ACCOUNTLOGINACTIVITY_SS2=4800;




     /**
      * This lower range is also declared out of numeric order, and 600 is the only hundred between
      * 100 and 1100 without a name.
      */
     public static final int MYHANDLER_PARAM_FIVE = 500;
	 public static final int MYHANDLER_PARAM_ONE = 100;
	 public static final int MYHANDLER_PARAM_EIGHT = 800;
	 public static final int MYHANDLER_PARAM_NINE = 900;
	 public static final int MYHANDLER_PARAM_TWO = 200;
	 public static final int MYHANDLER_PARAM_THREE = 300;
	 public static final int MYHANDLER_PARAM_FOUR = 400;
	 public static final int MYHANDLER_PARAM_SEVEN = 700;
	 public static final int MYHANDLER_PARAM_TEN = 1000;
	 public static final int MYHANDLER_PARAM_ELEVEN =1100;

}
