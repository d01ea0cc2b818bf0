package com.example.fes.cropwaterbudgeting;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int down_from_top = 0x7f01001c;

    public static int up_from_bottom = 0x7f01002d;
  }

  public static final class array {
    private array() {}

    public static int block_array = 0x7f030000;

    public static int district_array = 0x7f030001;

    public static int state_array = 0x7f030002;

    public static int suggestion = 0x7f030003;
  }

  public static final class color {
    private color() {}

    public static int black = 0x7f060021;

    public static int blue = 0x7f060022;

    public static int colorAccent = 0x7f060035;

    public static int colorPrimary = 0x7f060036;

    public static int colorPrimaryDark = 0x7f060037;

    public static int fourthheader = 0x7f060071;

    public static int headers = 0x7f060072;

    public static int secondheader = 0x7f0602f5;

    public static int sub = 0x7f0602f6;

    public static int thirdheader = 0x7f0602fd;

    public static int white = 0x7f060300;
  }

  public static final class dimen {
    private dimen() {}

    public static int activity_horizontal_margin = 0x7f070051;

    public static int activity_vertical_margin = 0x7f070052;

    public static int fab_margin = 0x7f070098;

    public static int my_view_margin = 0x7f0702fb;

    public static int nav_header_height = 0x7f0702fc;

    public static int nav_header_vertical_spacing = 0x7f0702fd;
  }

  public static final class drawable {
    private drawable() {}

    public static int b1 = 0x7f08007c;

    public static int badge_count = 0x7f08007d;

    public static int border = 0x7f08007e;

    public static int border_for_forms = 0x7f08007f;

    public static int c11 = 0x7f080089;

    public static int crop_app_ic = 0x7f08009e;

    public static int cwb_logo = 0x7f08009f;

    public static int dashed = 0x7f0800a0;

    public static int fes_app_logo = 0x7f0800aa;

    public static int gradient = 0x7f0800ad;

    public static int gradient_blue = 0x7f0800ae;

    public static int ic = 0x7f0800af;

    public static int ic_1 = 0x7f0800b0;

    public static int ic_2 = 0x7f0800b1;

    public static int ic_3 = 0x7f0800b2;

    public static int ic_close = 0x7f0800bc;

    public static int ic_error = 0x7f0800bd;

    public static int ic_fes_logo = 0x7f0800be;

    public static int ic_hill = 0x7f0800bf;

    public static int ic_info = 0x7f0800c0;

    public static int ic_lang = 0x7f0800c2;

    public static int ic_launcher_background = 0x7f0800c3;

    public static int ic_launcher_foreground = 0x7f0800c4;

    public static int ic_left = 0x7f0800c5;

    public static int ic_left_total = 0x7f0800c6;

    public static int ic_menu_camera = 0x7f0800ca;

    public static int ic_menu_gallery = 0x7f0800cb;

    public static int ic_menu_manage = 0x7f0800cc;

    public static int ic_menu_send = 0x7f0800cd;

    public static int ic_menu_share = 0x7f0800ce;

    public static int ic_menu_slideshow = 0x7f0800cf;

    public static int ic_ok = 0x7f0800d4;

    public static int ic_pdf = 0x7f0800d8;

    public static int ic_right = 0x7f0800d9;

    public static int ic_right_total = 0x7f0800da;

    public static int ic_solid = 0x7f0800dc;

    public static int ic_update = 0x7f0800dd;

    public static int ic_whs = 0x7f0800de;

    public static int line_white = 0x7f0800e0;

    public static int rr_table1 = 0x7f08012a;

    public static int rr_table2 = 0x7f08012b;

    public static int side_nav_bar = 0x7f08012c;

    public static int solid_hill = 0x7f08012d;

    public static int triangle = 0x7f080131;
  }

  public static final class id {
    private id() {}

    public static int L0000423 = 0x7f090005;

    public static int a = 0x7f09000f;

    public static int action_badge = 0x7f090036;

    public static int action_settings = 0x7f090047;

    public static int activity_main = 0x7f09004b;

    public static int activity_splash_iv_logo = 0x7f09004c;

    public static int area = 0x7f09005b;

    public static int areaTreated = 0x7f09005c;

    public static int areaTreatment = 0x7f09005d;

    public static int area_village = 0x7f09005e;

    public static int areaha = 0x7f09005f;

    public static int areawithout = 0x7f090060;

    public static int available_for_agri = 0x7f090067;

    public static int availsurfacewater = 0x7f090068;

    public static int avgDepthFlowingWater = 0x7f090069;

    public static int avg_capacity = 0x7f09006a;

    public static int b_chart = 0x7f09006b;

    public static int badge_layout1 = 0x7f09006c;

    public static int badge_notification_1 = 0x7f09006d;

    public static int balance_total_recharge = 0x7f09006e;

    public static int block = 0x7f090079;

    public static int block_other = 0x7f09007a;

    public static int borewell_dailyhours = 0x7f09007d;

    public static int borewell_dischargerate = 0x7f09007e;

    public static int borewell_number = 0x7f09007f;

    public static int borewell_numberofdays = 0x7f090080;

    public static int btnBookK = 0x7f09008b;

    public static int btnCancel = 0x7f09008c;

    public static int btnChoosePath = 0x7f09008d;

    public static int btnExit = 0x7f09008e;

    public static int btnTakePhoto = 0x7f09008f;

    public static int btn_Ok = 0x7f090090;

    public static int btn_capture = 0x7f090091;

    public static int btn_dialog = 0x7f090092;

    public static int btn_dialog2 = 0x7f090093;

    public static int btn_dialog_ground = 0x7f090094;

    public static int btn_dialog_ground_actual = 0x7f090095;

    public static int btn_dialog_no = 0x7f090096;

    public static int btn_dialog_surface = 0x7f090097;

    public static int btn_dialog_surface_actual = 0x7f090098;

    public static int btn_dialog_yes = 0x7f090099;

    public static int button = 0x7f09009a;

    public static int button1 = 0x7f09009b;

    public static int buttonPlot1 = 0x7f09009d;

    public static int buttonPlot11 = 0x7f09009e;

    public static int c = 0x7f09009f;

    public static int cache_ow = 0x7f0900a1;

    public static int cache_tw = 0x7f0900a2;

    public static int cachement_openwell = 0x7f0900a3;

    public static int cachement_tubewell = 0x7f0900a4;

    public static int capacity_bore = 0x7f0900a8;

    public static int capacity_hp = 0x7f0900a9;

    public static int capacity_open = 0x7f0900aa;

    public static int change_language = 0x7f0900b6;

    public static int clear = 0x7f0900bb;

    public static int contentView = 0x7f0900c9;

    public static int content_frame = 0x7f0900ca;

    public static int cropnumber = 0x7f0900d1;

    public static int crosssection = 0x7f0900d2;

    public static int cwbText = 0x7f0900d7;

    public static int cwb_form = 0x7f0900d8;

    public static int cwb_txt = 0x7f0900d9;

    public static int dailyusage_open = 0x7f0900da;

    public static int data = 0x7f0900dc;

    public static int data_type = 0x7f0900dd;

    public static int db_version = 0x7f0900df;

    public static int deficit = 0x7f0900e4;

    public static int deficit_non = 0x7f0900e5;

    public static int deficit_non_txt = 0x7f0900e6;

    public static int deficit_txt = 0x7f0900e7;

    public static int desc = 0x7f0900ea;

    public static int dis = 0x7f0900f3;

    public static int discharge = 0x7f0900f8;

    public static int dischargeGroundwaterborewell = 0x7f0900f9;

    public static int dischargeGroundwateropenwell = 0x7f0900fa;

    public static int discharge_irr = 0x7f0900fb;

    public static int dischargeirrigationpump = 0x7f0900fc;

    public static int dischargerate_open = 0x7f0900fd;

    public static int distance = 0x7f0900ff;

    public static int district = 0x7f090100;

    public static int district_other = 0x7f090101;

    public static int districtname = 0x7f090102;

    public static int drawer_layout = 0x7f09010b;

    public static int editText = 0x7f090112;

    public static int editTextShowLocation = 0x7f090113;

    public static int editview1 = 0x7f090116;

    public static int edt_places = 0x7f090117;

    public static int estimatedrainfall = 0x7f09011f;

    public static int et1 = 0x7f090120;

    public static int et_description = 0x7f090121;

    public static int et_dialog = 0x7f090122;

    public static int expandedListItem = 0x7f090125;

    public static int fetch_location = 0x7f090128;

    public static int financial_year = 0x7f09012d;

    public static int first = 0x7f09012e;

    public static int firstLine = 0x7f09012f;

    public static int fl = 0x7f090136;

    public static int flat_irrigation = 0x7f090137;

    public static int form = 0x7f09013b;

    public static int formsText = 0x7f09013c;

    public static int habitationname = 0x7f090149;

    public static int header1 = 0x7f09014a;

    public static int header2 = 0x7f09014b;

    public static int heading = 0x7f09014d;

    public static int heading2 = 0x7f09014e;

    public static int highslope_irrigation = 0x7f090151;

    public static int i = 0x7f090157;

    public static int im = 0x7f09015e;

    public static int im1 = 0x7f09015f;

    public static int im2 = 0x7f090160;

    public static int imageView = 0x7f090162;

    public static int imageView3 = 0x7f090163;

    public static int img = 0x7f090167;

    public static int imgDisplay = 0x7f090168;

    public static int irrigationnum = 0x7f09016f;

    public static int item_img_icon = 0x7f090171;

    public static int item_info = 0x7f090172;

    public static int iv_image = 0x7f090174;

    public static int iv_lastrecharge = 0x7f090175;

    public static int l = 0x7f090178;

    public static int layout = 0x7f09017a;

    public static int layout_root = 0x7f09017b;

    public static int left_drawer = 0x7f09017e;

    public static int linear = 0x7f090183;

    public static int linear_capacity = 0x7f090184;

    public static int linear_number = 0x7f090185;

    public static int linear_ok = 0x7f090186;

    public static int liner_line = 0x7f090187;

    public static int liner_line1 = 0x7f090188;

    public static int list = 0x7f090189;

    public static int listTitle = 0x7f09018b;

    public static int ll1 = 0x7f09018d;

    public static int llTop = 0x7f09018e;

    public static int ll_cwb = 0x7f09018f;

    public static int llb = 0x7f090190;

    public static int llsubtotal = 0x7f090191;

    public static int lltotal = 0x7f090192;

    public static int lname = 0x7f090193;

    public static int logo = 0x7f090194;

    public static int lv = 0x7f090195;

    public static int lv_pdf = 0x7f090196;

    public static int maxdepth = 0x7f0901b1;

    public static int mdsa = 0x7f0901b2;

    public static int method_of_irr = 0x7f0901b7;

    public static int minus = 0x7f0901ba;

    public static int minus_use_non = 0x7f0901bb;

    public static int mobile = 0x7f0901bc;

    public static int mod_irrigation = 0x7f0901bd;

    public static int my_recycler_view = 0x7f0901df;

    public static int nalaname = 0x7f0901e0;

    public static int name = 0x7f0901e1;

    public static int name_ll1 = 0x7f0901e2;

    public static int nameofcrop = 0x7f0901e3;

    public static int nav_camera = 0x7f0901e4;

    public static int nav_gallery = 0x7f0901e5;

    public static int nav_manage = 0x7f0901e6;

    public static int nav_send = 0x7f0901e7;

    public static int nav_share = 0x7f0901e8;

    public static int nav_slideshow = 0x7f0901e9;

    public static int nav_view = 0x7f0901ea;

    public static int next = 0x7f0901f5;

    public static int no_of_sp_nozzle = 0x7f0901f8;

    public static int non_sw_drain = 0x7f0901f9;

    public static int non_sw_swb = 0x7f0901fa;

    public static int nonmonsoonrecharge = 0x7f0901fc;

    public static int noofdays_open = 0x7f0901fd;

    public static int nooffarmer = 0x7f0901fe;

    public static int nooffilings = 0x7f0901ff;

    public static int nooffilings_rabi = 0x7f090200;

    public static int noofirrhightube = 0x7f090201;

    public static int noofopenwell = 0x7f090202;

    public static int nooofirrflatopen = 0x7f090203;

    public static int not_usable_spin = 0x7f090206;

    public static int not_use = 0x7f090207;

    public static int numberof = 0x7f09020b;

    public static int or = 0x7f09020f;

    public static int org_spin = 0x7f090210;

    public static int organization = 0x7f090211;

    public static int p_chart = 0x7f090215;

    public static int pdf = 0x7f09021f;

    public static int pdfText = 0x7f090220;

    public static int pdfView = 0x7f090221;

    public static int pdf_ll = 0x7f090222;

    public static int plan_for_crop_txt = 0x7f090226;

    public static int plus = 0x7f090227;

    public static int plus_use_non = 0x7f090228;

    public static int progressBar1 = 0x7f09022d;

    public static int pumpinghours = 0x7f090230;

    public static int rainfall = 0x7f090232;

    public static int rating = 0x7f090233;

    public static int rechargeGroundwithout = 0x7f090235;

    public static int rechargeRateArea = 0x7f090236;

    public static int rechargefromirrigation = 0x7f090237;

    public static int rechargeground = 0x7f090238;

    public static int rechargerateTreated = 0x7f090239;

    public static int relativeLayout1 = 0x7f09023b;

    public static int relative_layout = 0x7f09023c;

    public static int rrTreatment = 0x7f090245;

    public static int rrate = 0x7f090246;

    public static int rrwithout = 0x7f090247;

    public static int rv = 0x7f090248;

    public static int save1 = 0x7f09024a;

    public static int saved = 0x7f09024d;

    public static int saveexit = 0x7f09024e;

    public static int scr = 0x7f090251;

    public static int scrollView = 0x7f090256;

    public static int seachll = 0x7f090258;

    public static int secondLine = 0x7f090271;

    public static int section = 0x7f090273;

    public static int send = 0x7f090277;

    public static int show_balance = 0x7f09027e;

    public static int show_balance_use_non = 0x7f09027f;

    public static int stat = 0x7f090299;

    public static int state = 0x7f09029a;

    public static int state_other = 0x7f09029b;

    public static int statename = 0x7f09029c;

    public static int status_spin = 0x7f0902a0;

    public static int structurename = 0x7f0902a3;

    public static int sub_section = 0x7f0902a4;

    public static int suggestion = 0x7f0902a7;

    public static int sur_def_non = 0x7f0902a9;

    public static int surface_water_whs = 0x7f0902aa;

    public static int surface_water_whs_non = 0x7f0902ab;

    public static int surfacewaterfromdrains = 0x7f0902ac;

    public static int surfacewaterfromdrains_non = 0x7f0902ad;

    public static int surplus = 0x7f0902ae;

    public static int surplus_non = 0x7f0902af;

    public static int surplus_non_txt = 0x7f0902b0;

    public static int surplus_txt = 0x7f0902b1;

    public static int sv_description = 0x7f0902b2;

    public static int sw_drain = 0x7f0902b3;

    public static int sw_swb = 0x7f0902b4;

    public static int textArea = 0x7f0902c6;

    public static int textAreaVillageWithout = 0x7f0902c7;

    public static int textBoreWell = 0x7f0902c8;

    public static int textCrosssection = 0x7f0902c9;

    public static int textDeficit = 0x7f0902ca;

    public static int textDischarge = 0x7f0902cb;

    public static int textDischargeBore = 0x7f0902cc;

    public static int textDischargeOpen = 0x7f0902cd;

    public static int textDistance = 0x7f0902ce;

    public static int textDistrict = 0x7f0902cf;

    public static int textGWDis = 0x7f0902d1;

    public static int textGWfromSWB = 0x7f0902d2;

    public static int textGWrecharge = 0x7f0902d3;

    public static int textGWrechargeirr = 0x7f0902d4;

    public static int textHabitation = 0x7f0902d5;

    public static int textNameofCrop = 0x7f0902d6;

    public static int textNameofStructure = 0x7f0902d7;

    public static int textNooffillings = 0x7f0902d8;

    public static int textOpenWell = 0x7f0902d9;

    public static int textReachargeRate = 0x7f0902da;

    public static int textRechargerateVillageWithout = 0x7f0902db;

    public static int textRechargetreatedArea = 0x7f0902dc;

    public static int textRechargewithouttreatedArea = 0x7f0902dd;

    public static int textStatus = 0x7f0902e1;

    public static int textSurplus = 0x7f0902e2;

    public static int textTimeTaken = 0x7f0902e3;

    public static int textTotalDischarge = 0x7f0902e5;

    public static int textTotalRecharge = 0x7f0902e6;

    public static int textTotalRequirement = 0x7f0902e7;

    public static int textTotalWaterDrain = 0x7f0902e8;

    public static int textTotalfromSWB = 0x7f0902e9;

    public static int textTotalfromallSWB = 0x7f0902ea;

    public static int textVelocity = 0x7f0902eb;

    public static int textView = 0x7f0902ec;

    public static int textView1 = 0x7f0902ed;

    public static int textVillage = 0x7f0902ee;

    public static int textVillageWith = 0x7f0902ef;

    public static int textVillageWithout = 0x7f0902f0;

    public static int textWaterAvailable = 0x7f0902f1;

    public static int textWaterSpreadArea = 0x7f0902f2;

    public static int textWaterdemand = 0x7f0902f3;

    public static int textWidthFlowingWater = 0x7f0902f4;

    public static int text_dialog = 0x7f0902f5;

    public static int text_dialog1 = 0x7f0902f6;

    public static int text_dialog12 = 0x7f0902f7;

    public static int text_dialog13 = 0x7f0902f8;

    public static int text_dialog2 = 0x7f0902f9;

    public static int text_lname = 0x7f0902fd;

    public static int text_mobile = 0x7f0902fe;

    public static int text_name = 0x7f0902ff;

    public static int text_orgname = 0x7f090300;

    public static int textareaVillageWith = 0x7f090301;

    public static int textareaha = 0x7f090302;

    public static int textavailable_for_agri = 0x7f090303;

    public static int textavailsurfacewater = 0x7f090304;

    public static int textavgDepthFlowingWater = 0x7f090305;

    public static int textcapacityBore = 0x7f090306;

    public static int textcapacityOpen = 0x7f090307;

    public static int textdisFromBore = 0x7f090308;

    public static int textdisFromOpen = 0x7f090309;

    public static int textestimatedrainfall = 0x7f09030a;

    public static int texthoursBore = 0x7f09030b;

    public static int texthoursOpen = 0x7f09030c;

    public static int textirrigationnum = 0x7f090313;

    public static int textmaxdepth = 0x7f090314;

    public static int textmethod_of_irr = 0x7f090315;

    public static int textnon_usable = 0x7f090316;

    public static int textnonmonsoonrecharge = 0x7f090317;

    public static int textnooffarmer = 0x7f090318;

    public static int textnooffillingrabi = 0x7f090319;

    public static int textnoofirrBore = 0x7f09031a;

    public static int textnoofirrOpen = 0x7f09031b;

    public static int textnumberBore = 0x7f09031c;

    public static int textnumberofWellOpen = 0x7f09031d;

    public static int textpumpinghours = 0x7f09031e;

    public static int textrachargeRateVillageWith = 0x7f09031f;

    public static int textrainFall = 0x7f090320;

    public static int textrechargeGroundwithout = 0x7f090321;

    public static int textrechargeground = 0x7f090322;

    public static int texttotalAvailability = 0x7f090323;

    public static int texttotalRecharge = 0x7f090324;

    public static int texttotalrechargeground = 0x7f090325;

    public static int textviewsave = 0x7f090326;

    public static int textwateravailabilitydays = 0x7f090327;

    public static int textwhsNonMonsoonRecharge = 0x7f090328;

    public static int timetaken = 0x7f09032a;

    public static int toolbar = 0x7f09032f;

    public static int totalAvailability = 0x7f090332;

    public static int totalDischarge = 0x7f090333;

    public static int totalRecharge = 0x7f090334;

    public static int totalWaterDrain = 0x7f090335;

    public static int total_nonuse = 0x7f090336;

    public static int total_use = 0x7f090337;

    public static int total_use_non = 0x7f090338;

    public static int totaldischargeGroundwater = 0x7f090339;

    public static int totalrechargeground = 0x7f09033a;

    public static int totalrequirement = 0x7f09033b;

    public static int totalwater = 0x7f09033c;

    public static int totalwater_non = 0x7f09033d;

    public static int totalwater_use_non = 0x7f09033e;

    public static int totalwhs = 0x7f09033f;

    public static int treatedAreaofVillage = 0x7f090348;

    public static int tubewell_flat_irrigation = 0x7f09034a;

    public static int tubewell_highslope_irrigation = 0x7f09034b;

    public static int tubewell_mod_irrigation = 0x7f09034c;

    public static int tv_description = 0x7f09034d;

    public static int tv_name = 0x7f09034e;

    public static int txtDistrict = 0x7f09034f;

    public static int txtFinance = 0x7f090350;

    public static int txtHabitate = 0x7f090351;

    public static int txtHighSlopTube = 0x7f090352;

    public static int txtHighSlopeOpen = 0x7f090353;

    public static int txtOpenWell = 0x7f090354;

    public static int txtRainFall = 0x7f090355;

    public static int txtVillage = 0x7f090356;

    public static int txtflatOpen = 0x7f090357;

    public static int txtflatland = 0x7f090358;

    public static int txtflattube = 0x7f090359;

    public static int txtmodeopen = 0x7f09035a;

    public static int txtmodtube = 0x7f09035b;

    public static int txtnoofirrWellsflat = 0x7f09035c;

    public static int txtnoofirrWellshigh = 0x7f09035d;

    public static int txtnoofirrWellsmod = 0x7f09035e;

    public static int txtnoofirrflattube = 0x7f09035f;

    public static int txtnoofirrhighopen = 0x7f090360;

    public static int txtnoofirrmodeopen = 0x7f090361;

    public static int txtnoofirrmodtube = 0x7f090362;

    public static int txtnoofirrwellhightube = 0x7f090363;

    public static int txtrechargeRateopen = 0x7f090364;

    public static int txtrechargeRatetube = 0x7f090365;

    public static int txttotalRecharge = 0x7f090366;

    public static int txttubeWells = 0x7f090367;

    public static int txttubehighslope = 0x7f090368;

    public static int type = 0x7f090369;

    public static int type_suggestion = 0x7f09036a;

    public static int update = 0x7f09036f;

    public static int velocity = 0x7f090371;

    public static int version = 0x7f090372;

    public static int view = 0x7f090374;

    public static int vil = 0x7f09037b;

    public static int village = 0x7f09037c;

    public static int waterAvailable = 0x7f09037f;

    public static int wateravailabilitydays = 0x7f090380;

    public static int waterdemand = 0x7f090381;

    public static int waterdrainnum = 0x7f090382;

    public static int waterrechargeopen = 0x7f090383;

    public static int waterrechargetube = 0x7f090384;

    public static int webView = 0x7f090385;

    public static int whsGroundwater = 0x7f090388;

    public static int whsNonMonsoonRecharge = 0x7f090389;

    public static int whsnum = 0x7f09038a;

    public static int widthFlowingWater = 0x7f09038c;
  }

  public static final class layout {
    private layout() {}

    public static int activity_balance_making = 0x7f0c001c;

    public static int activity_balance_making_oct_apr = 0x7f0c001d;

    public static int activity_directrainfall = 0x7f0c001e;

    public static int activity_discharge = 0x7f0c001f;

    public static int activity_discharge_result = 0x7f0c0020;

    public static int activity_estimated_rainfall = 0x7f0c0021;

    public static int activity_main = 0x7f0c0022;

    public static int activity_pdf = 0x7f0c0023;

    public static int activity_photo_formname = 0x7f0c0024;

    public static int activity_planforcrop = 0x7f0c0025;

    public static int activity_questions = 0x7f0c0026;

    public static int activity_surface_water_may_sept = 0x7f0c0027;

    public static int activity_surface_water_oct_april = 0x7f0c0028;

    public static int activity_village_selection = 0x7f0c0029;

    public static int activity_water_drains = 0x7f0c002a;

    public static int activity_whs = 0x7f0c002b;

    public static int activity_whs_estimated = 0x7f0c002c;

    public static int adapter_pdf = 0x7f0c002d;

    public static int another_promt_whs = 0x7f0c0031;

    public static int app_bar_main = 0x7f0c0032;

    public static int content_main = 0x7f0c0039;

    public static int custom_dialog_box = 0x7f0c003b;

    public static int custom_layout = 0x7f0c003c;

    public static int dialog_box = 0x7f0c004c;

    public static int dialog_box_edit = 0x7f0c004d;

    public static int dialog_box_rating = 0x7f0c004e;

    public static int dialog_box_select_state = 0x7f0c004f;

    public static int dialog_box_suggestion = 0x7f0c0050;

    public static int dialog_box_type = 0x7f0c0051;

    public static int dialog_box_view_update = 0x7f0c0052;

    public static int dialog_box_yes_no = 0x7f0c0053;

    public static int drawer_list_header = 0x7f0c0054;

    public static int dropdown = 0x7f0c0055;

    public static int dropdown_form = 0x7f0c0056;

    public static int image_set_description = 0x7f0c0058;

    public static int item_image = 0x7f0c005b;

    public static int list_group = 0x7f0c005c;

    public static int list_item = 0x7f0c005d;

    public static int list_item_edittext = 0x7f0c005e;

    public static int main = 0x7f0c0064;

    public static int nav_header_main = 0x7f0c0095;

    public static int nothing_selected = 0x7f0c0096;

    public static int nothing_selected_lang = 0x7f0c0097;

    public static int nothing_selected_ngo = 0x7f0c0098;

    public static int nothing_selected_second = 0x7f0c0099;

    public static int nothing_selected_state = 0x7f0c009a;

    public static int pdf_main = 0x7f0c00aa;

    public static int piechart = 0x7f0c00ab;

    public static int prompt_logout = 0x7f0c00ac;

    public static int prompt_planforcrop = 0x7f0c00ad;

    public static int promt_waterdrain = 0x7f0c00ae;

    public static int promt_whs = 0x7f0c00af;

    public static int row_item = 0x7f0c00b0;

    public static int row_layout = 0x7f0c00b1;

    public static int rvie = 0x7f0c00b2;

    public static int save_cwb = 0x7f0c00b3;

    public static int saved_forms = 0x7f0c00b4;

    public static int simple_list = 0x7f0c00b8;

    public static int spinner_row = 0x7f0c00b9;

    public static int splashscreen = 0x7f0c00ba;

    public static int view = 0x7f0c00bc;
  }

  public static final class menu {
    private menu() {}

    public static int activity_main_drawer = 0x7f0e0000;

    public static int main = 0x7f0e0001;

    public static int main1 = 0x7f0e0002;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int fes_app_logo = 0x7f0f0000;

    public static int ic_launcher = 0x7f0f0001;

    public static int ic_launcher_foreground = 0x7f0f0002;

    public static int ic_launcher_round = 0x7f0f0003;

    public static int ic_left = 0x7f0f0004;

    public static int ic_left_total = 0x7f0f0005;

    public static int ic_right = 0x7f0f0006;

    public static int ic_right_total = 0x7f0f0007;
  }

  public static final class string {
    private string() {}

    public static int action_settings = 0x7f12001b;

    public static int addanotherwhsdata = 0x7f12001c;

    public static int addplanforcrop = 0x7f12001d;

    public static int addwaterdraindata = 0x7f12001e;

    public static int addwhsdata = 0x7f12001f;

    public static int app_name = 0x7f120023;

    public static int area_vill = 0x7f120025;

    public static int areatreatment = 0x7f120026;

    public static int attention = 0x7f120027;

    public static int available_whs_water = 0x7f120028;

    public static int balance_making = 0x7f120029;

    public static int balance_making_oct_apr = 0x7f12002a;

    public static int camera_dailouge = 0x7f120038;

    public static int cancel = 0x7f120039;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f12003f;

    public static int com_google_firebase_crashlytics_version_control_info = 0x7f120040;

    public static int crpheadestimatedrainfall = 0x7f120054;

    public static int crpheadrainfall = 0x7f120055;

    public static int discharge = 0x7f120056;

    public static int discharge_result = 0x7f120057;

    public static int district = 0x7f120058;

    public static int enable_location = 0x7f120059;

    public static int estimatedrainfallmm = 0x7f12005c;

    public static int feedback = 0x7f120064;

    public static int flatland = 0x7f120065;

    public static int formname = 0x7f120066;

    public static int gcm_defaultSenderId = 0x7f120067;

    public static int google_api_key = 0x7f120068;

    public static int google_app_id = 0x7f120069;

    public static int google_crash_reporting_api_key = 0x7f12006a;

    public static int google_storage_bucket = 0x7f12006b;

    public static int habitation = 0x7f12006c;

    public static int highslopearea = 0x7f12006e;

    public static int moderateslopearea = 0x7f120098;

    public static int nala = 0x7f1200d7;

    public static int nav_header_desc = 0x7f1200d8;

    public static int nav_header_subtitle = 0x7f1200d9;

    public static int nav_header_title = 0x7f1200da;

    public static int navigation_drawer_close = 0x7f1200db;

    public static int navigation_drawer_open = 0x7f1200dc;

    public static int no = 0x7f1200dd;

    public static int noofirrigationtubewell = 0x7f1200de;

    public static int noofirrigationwell = 0x7f1200df;

    public static int octtoapr = 0x7f1200e0;

    public static int ok = 0x7f1200e1;

    public static int openwell = 0x7f1200e2;

    public static int planofcrop = 0x7f1200e8;

    public static int planofcrop_actual = 0x7f1200e9;

    public static int planofcrop_revised = 0x7f1200ea;

    public static int project_id = 0x7f1200eb;

    public static int rainfallmm = 0x7f1200ec;

    public static int rating_question = 0x7f1200ed;

    public static int rating_question2 = 0x7f1200ee;

    public static int rating_question3 = 0x7f1200ef;

    public static int rechargefromrainfall = 0x7f1200f0;

    public static int rechargefromwaterbodies = 0x7f1200f1;

    public static int rechargefromwaterbodies_may_sept = 0x7f1200f2;

    public static int save_cwb = 0x7f1200f3;

    public static int saveandexit = 0x7f1200f4;

    public static int suggestion = 0x7f1200fc;

    public static int tubewell = 0x7f1200fd;

    public static int village = 0x7f1200fe;

    public static int villageareawo = 0x7f1200ff;

    public static int waterdrains = 0x7f120100;

    public static int yes = 0x7f120101;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 0x7f130009;

    public static int AppTheme_AppBarOverlay = 0x7f13000a;

    public static int AppTheme_NoActionBar = 0x7f13000b;

    public static int AppTheme_PopupOverlay = 0x7f13000c;

    public static int EditTextLabel = 0x7f130121;

    public static int EditText_Login = 0x7f130120;

    public static int EdittextStyle = 0x7f130122;

    public static int SpinnerStyle = 0x7f1301a0;

    public static int Spinnerregister = 0x7f1301a1;

    public static int Spinnerregister_form = 0x7f1301a2;

    public static int TestSpinnerStyle = 0x7f1301a3;

    public static int colorstyleheader = 0x7f130471;

    public static int headerstyle = 0x7f130472;

    public static int textheaderstyle = 0x7f130473;

    public static int textvaluestyle = 0x7f130474;
  }

  public static final class xml {
    private xml() {}

    public static int provider_paths = 0x7f150001;
  }
}
