package com.drasavik.frremp4videodownloader.Modals;

import k.d_2;
import k.l0.c_2;
import k.l0.e_2;
import k.l0.f_2;
import k.l0.i_2;
import k.l0.o;
import k.l0.y;

public interface APIInterface {
    @f_2("videostatusprovider")
    d_2<VideoStatus_MainUrl> Main_Url();

    @o("token")
    d_2<VideoStatus_Tokan> Tokan_Url();

    @e_2
    @o("console/api/api.php")
    d_2<MoreAppList> doGetAppList(@c_2("account_name") String accountName);

    @o("catlist")
    d_2<VideoStatus_CatList> doGetCategory(@i_2("Authorization") String authorization);

    @o
    d_2<VideoStatus_AllList> doGetList(@y String link_api, @i_2("Authorization") String authorization, @i_2("currentpage") String currentPage, @i_2("indexnumber") String indexNumber);
}
