/*
 * Holds the server paths that the app's HTTP calls are made against, as string constants grouped
 * by feature under comment banners. Each value is a relative "module/action" path: most end in
 * ".app", addOrderUrl, getRpUrl and withdrawRequestUrl end in ".api", and uploadAllUrl, uploadUrl,
 * messageLoginUrl and getVerificationNotCodeByAppUrl have no suffix. Callers pass a constant to a
 * post helper; WorkSearchTopticFragment, for example, hands queryDataBySearchKeyUrl to
 * OkHttpUtilsPost.postByAction. The class has only public static final String fields set from
 * literals, so they are compile-time constants that Java inlines into calling classes, and callers
 * must be recompiled to see an edited value. Several names share one path: getScoreBalanceUrl,
 * getScoreBalanceSecondUrl and getScoreBalanceThirdUrl all hold "account/getScoreBalance.app", so
 * editing one leaves the others unchanged.
 */
package com.lorrevel.apisflorea.api;

/**
 * api网络地址
 */
public class ApiEndpoints {

    /********************************* 人才云(start) *********************************/
    //＝＝＝＝＝＝职位（模块）／jobInfoAppCtr＝＝＝＝＝＝
    //职位详情和收藏
    public static final String jobInfoCollectUrl = "jobInfoAppCtr/jobInfoCollect.app";
    //公司职位列表
    public static final String queryJobInfoByCorporateIdUrl = "jobInfoAppCtr/queryJobInfoByCorporateId.app";
    //职位详情列表（看了景区还看了）
    public static final String queryMayLookInfoUrl = "jobInfoAppCtr/queryMayLookInfo.app";
    //获取公司信息
    public static final String queryCorporateInfoByIdUrl = "account/queryCorporateInfoById.app";
    //用户职位名称搜索
    public static final String searchJobNameInfoUrl = "jobInfoAppCtr/searchJobNameInfo.app";
    //获取客服与QQ群信息
    public static final String getKeFuAndQqMemberUrl = "jobInfoAppCtr/getKeFuAndQQMember.app";
    //快速加群加客服
    public static final String addQuickDataUrl = "jobInfoAppCtr/addQuickData.app";
    //裂变（分享）
    public static final String shearInfoUrl = "recommend/shearInfo.app";
    //【快速搜索】
    public static final String getSearchInfoUrl = "jobInfoAppCtr/getSearchInfo.app";
    //【关键字搜索】
    public static final String searchDataByKeyWordUrl = "jobInfoAppCtr/searchDataByKeyWord.app";
    //【获取搜索列表的所有数据】
    public static final String queryJobInfoAllDataUrl = "jobInfoAppCtr/queryJobInfoAllData.app";
    //【专业查询】
    public static final String getJobTypeInfoDataByAllUrl = "jobInfoAppCtr/getJobTypeInfoDataByAll.app";
    //＝＝＝＝＝＝聊天界面问答(模块)／talkRecord＝＝＝＝＝＝＝＝
    //图片上传
    public static final String uploadAllUrl = "file/uploadAll";
    //添加用户问题
    public static final String addQuestionDataUrl = "talkRecord/addQuestionData.app";
    //总客服问题列表
    public static final String getQuestionDataListUrl = "talkRecord/getQuestionDataList.app";
    //问题与回复
    public static final String getQuestionDataByIdUrl = "talkRecord/getQuestionDataById.app";
    //＝＝＝＝＝＝【今日新职（模块）】／jobInfoAppCtr＝＝＝＝＝＝＝＝＝
    //今日新职＿获取今日新职列表
    public static final String queryJobInfoTodayUrl = "jobInfoAppCtr/queryJobInfoToday.app";
    //＝＝＝＝＝＝【消息列表（模块）】／pushMsgApp＝＝＝＝＝＝＝
    //消息列表展示
    public static final String queryMessageUrl = "pushMsgApp/queryMessage.app";
    //＝＝＝＝＝＝账户（模块）／account＝＝＝＝＝＝
    //积分值
    public static final String getScoreBalanceUrl = "account/getScoreBalance.app";
    //修改个人资料(个人中心)
    public static final String modifyIndividualInfoUrl = "account/modifyIndividualInfo.app";
    //修改个人资料(从简历接口)
    public static final String modifyIndividualInfoByResumeUrl = "account/modifyIndividualInfoByResume.app";
    //查询个人资料
    public static final String getMemberInfoUrl = "account/getMemberInfo.app";
    //图片上传
    public static final String uploadUrl = "file/upload";
    //打卡签到
    public static final String getSignedUrl = "account/getSigned.app";
    //获取签到记录
    public static final String getSignedRecordUrl = "account/getSignedRecord.app";
    //＝======【积分（模块）
    public static final String getScoreBalanceSecondUrl = "account/getScoreBalance.app";
    //============================简历模块===================================//
    //注册并填写基本信息
    public static final String registerUrl = "account/register.app";
    //修改账户信息
    public static final String updateMyAccountDataUrl = "account/updateMyAccountData.app";
    //填写账户信息
    public static final String addMyAccountDataUrl = "account/addMyAccountData.app";
    //查看账户信息
    public static final String queryMyAccountDataUrl = "account/queryMyAccountData.app";
    //查看银行卡信息
    public static final String getBankInfoDataUrl = "account/getBankInfoData.app";
    //直接添加信息
    public static final String addResumeDataByAppUrl = "resume/addResumeDataByApp.app";
    //从简历接口注册修改信息
    public static final String updateResumeByRegistUrl = "resume/updateResumeByRegist.app";
    //获取职业选择数据
    public static final String getProfessionDataUrl = "resume/getProfessionData.app";
    //查看在线简历
    public static final String getResumeListUrl = "resume/getResumeList.app";
    //删除在线简历
    public static final String delResumeDetailUrl = "resume/delResumeDetail.app";
    //在线简历附件上传
    public static final String updateResumeDetailUrl = "resume/updateResumeDetail.app";
    //在线简历预览
    public static final String getResumeDetailUrl = "resume/getResumeDetail.app";
    //修改教育背景
    public static final String updateEducationalBackgroundUrl = " resume/updateEducationalBackground.app";
    //填写教育背景
    public static final String addEducationalBackgroundUrl = "resume/addEducationalBackground.app";
    //删除教育背景
    public static final String delEducationalBackgroundUrl = "resume/delEducationalBackground.app";
    //添加工作背景
    public static final String addWorkExperienceDetailUrl = "resume/addWorkExperienceDetail.app";
    //修改工作背景
    public static final String updateWorkExperienceDetailUrl = "resume/updateWorkExperienceDetail.app";
    //获取工作背景
    public static final String getWorkExperienceDetailUrl = "resume/getWorkExperienceDetail.app";
    //删除工作背景
    public static final String delWorkExperienceDetailUrl = "resume/delWorkExperienceDetail.app";
    //=========================动态==================================
    //获取验证码
    public static final String getImageVerificationCodeUrl = "imageVerCodeCtr/getImageVerificationCode.app";
    //获取动态列表
    public static final String getDynamicListByAppUrl = "dynamicApp/getDynamicListByApp.app";
    //专题列表(热门)
    public static final String queryTopicDataUrl = "topicApp/queryTopicData.app";
    //发布动态
    public static final String insertDynamicUrl = "dynamicApp/insertDynamic.app";
    //动态点赞
    public static final String addThumbsDataUrl = "topicApp/addThumbsData.app";
    //删除点赞数据
    public static final String delThumbsDataUrl = "topicApp/delThumbsData.app";
    //动态详情（APP）
    public static final String getDynamicDetailByAppUrl = "dynamicApp/getDynamicDetailByApp.app";
    //获取专题下的动态列表
    public static final String queryTopicDetailUrl = "topicApp/queryTopicDetail.app";
    //用户标签
    public static final String queryAppMemberHobbyUrl = "account/queryAppMemberHobby.app";
    //用户标签
    public static final String addAppMemberHobbyUrl = "account/addAppMemberHobby.app";
    //面试邀请和反馈列表
    public static final String getInviteDataListAllUrl = "talkRecord/getInviteDataListAll.app";
    //面试邀请和反馈列表－单个
    public static final String getInviteDataListByMIdUrl = "talkRecord/getInviteDataListByMId.app";
    //邀请反馈处理
    public static final String updateWorkJobStatusUrl = "workJobInfo/updateWorkJobStatus.app";
    //面试记录列表
    public static final String getWorkJobDataListUrl = "workJobInfo/getWorkJobDataList.app";
    //积分余额查询
    public static final String getScoreBalanceThirdUrl = "account/getScoreBalance.app";
    //账户信息
    public static final String getCountsByMIdUrl = "account/getCountsByMId.app";
    //提现
    public static final String addDepoistDataListUrl = "depoist/addDepoistDataList.app";
    //提现列表
    public static final String queryDepoistDataListUrl = "depoist/queryDepoistDataList.app";
    //我的积分记录
    public static final String getMyScoreRecordDataUrl = "account/getMyScoreRecordData.app";
    //修改密码
    public static final String updatePasswdUrl = "account/updatePasswd.app";
    //修改手机号
    public static final String updatePhoneUrl = "account/updatePhone.app";
    //查询APP版本
    public static final String queryAppVersionUrl = "AppVersion/queryAppVersion.app";
    //获取客服电话
    public static final String getComplaintPhoneUrl = "account/getComplaintPhone.app";
    //APP启动次数
    public static final String addAppStartCountsUrl = "statistics/addAppStartCounts.app";
    //分享次数
    public static final String addShareCountUrl = "statistics/addShareCount.app";
    //修改收货地址（APP）
    public static final String updateMemberAddressListUrl = "account/updateMemberAddressList.app";
    //删除收货地址（APP）
    public static final String deleteMemberAddressDataUrl = "account/deleteMemberAddressData.app";
    //添加收货地址（APP）
    public static final String addMemberAddressListUrl = "account/addMemberAddressList.app";
    //查询收货地址列表（APP）
    public static final String getMemberAddressListUrl = "account/getMemberAddressList.app";
    //默认地址（APP）
    public static final String getAddressIsDeafaultUrl = "account/getAddressIsDeafault.app";
    //添加订单
    public static final String addOrderUrl = "order/addOrder.api";
    //修改订单
    public static final String updateOrderDataUrl = "order/updateOrderData.app";
    //订单列表
    public static final String getOrderListUrl = "order/getOrderList.app";
    //订单详情
    public static final String getOrderListByOIdUrl = "order/getOrderListByOId.app";
    //登录
    public static final String passwdLoginUrl = "account/passwdLogin.app";
    //发表评论
    public static final String addCommentDynamicDataUrl = "dynamicApp/addCommentDynamicData.app";
    //关注TA
    public static final String addAttentDataByMIdUrl = "topicApp/addAttentDataByMId.app";
    //取消关注关注TA
    public static final String delAttentDataUrl = "topicApp/delAttentData.app";
    //删除自己动态
    public static final String deleteDynamicDataUrl = "dynamicApp/deleteDynamicData.app";
    //获取关注的人
    public static final String getAttentionDataUrl = "topicApp/getAttentionData.app";

    //=====================微作品添加===================================
    //获取微作品列表（自己）
    public static final String getWorkCircleDataUrl = "account/getWorkCircleData.app";
    //修改微作品数据
    public static final String updateWorkCircleDataUrl = "account/updateWorkCircleData.app";
    //获取微作品背景图
    public static final String getBackGroundPictureDataUrl = "account/getBackGroundPictureData.app";

    //=========================消息提醒==============================
    //消息提醒列表
    public static final String getMessageDataByMIdUrl = "dynamicApp/getMessageDataByMId.app";
    //消息提醒更新已读
    public static final String updateMessageIsReadStatusUrl = "dynamicApp/updateMessageIsReadStatus.app";
    //消息提醒未读条数
    public static final String queryMessageNotReadCountUrl = "dynamicApp/queryMessageNotReadCount.app";

    //==========================搜索=================================
    //获取热词、热门公司、热门搜索
    public static final String getDynamicKeySearchDataUrl = "dynamicApp/getDynamicKeySearchData.app";
    //搜索内容（关键字）
    public static final String queryDataBySearchKeyUrl = "dynamicApp/queryDataBySearchKey.app";

    /**
     * Shares the dynamicApp module prefix with the search paths above it, including
     * queryDataBySearchKeyUrl, which the topic search fragment posts its keyword to.
     */
    public static final String addReportDataByAppUrl = "dynamicApp/addReportDataByApp.app";
    //搜索公司名称
    public static final String searchCompanyNameDataUrl = "dynamicApp/searchCompanyNameData.app";
    //公司详情
    public static final String getCompanyAndDynamicDataByCompanyIdUrl = "dynamicApp/getCompanyAndDynamicDataByCompanyId.app";
    //公司动态详情
    public static final String getCompanyDynamicDataByCompanyIdUrl = "dynamicApp/getCompanyDynamicDataByCompanyId.app";
    //查看我申请过得职位
    public static final String queryJobApplyDataUrl = "jobInfoAppCtr/queryJobApplyData.app";

    //提现接口
    public static final String getRpUrl = "rp/getRP.api";
    //获取钱包信息，提现列表
    public static final String queryRPListUrl = "rp/queryRPList.app";
    //提现
    public static final String withdrawRequestUrl = "tr/withdrawRequest.api";
    //tr转账信息
    public static final String transListUrl = "tr/transList.app";
    //rp支出信息
    public static final String queryRecordUrl = "rp/queryRecord.app";


    /********************************* 人才云(end) *********************************/

    //注册登录
    public static final String messageLoginUrl = "account/messageLogin";
    /**
     * This verification path ends in ".app", like most paths in this class.
     */
    public static final String getVerificationCodeUrl = "verification/getVerificationCode.app";
    /**
     * This path has no ".app" suffix, matching messageLoginUrl in the same registration and login
     * group, so any suffix a caller needs is not supplied here.
     */
    public static final String getVerificationNotCodeByAppUrl = "verification/getVerificationNotCodeByApp";
    //找回密码
    public static final String findBackUrl = "account/findBack.app";
    // 所有地址
    public static final String queryAdvertiseBakUrl = "advertiseAppCtr/queryAdvertise.app-bak";//广告banner


    //活动
    public static final String getCampaignListUrl = "campaignApp/getCampaignList.app"; //活动列表
    /**
     * The campaign constants all share the campaignApp module prefix and the ".app" suffix, so a
     * change to that module's path touches each of them.
     */
    public static final String queryCampaignByIdAppUrl = "campaignApp/queryCampaignByIdApp.app"; //活动详情
    /**
     * The action segment keeps the spelling "addCampaigApplyByApp" exactly as written, and the
     * request goes to that exact text.
     */
    public static final String addCampaigApplyByAppUrl = "campaignApp/addCampaigApplyByApp.app"; //活动报名
    /**
     * The action segment keeps the spelling "queryMyCampaigData" as written, matching the spelling
     * used in addCampaigApplyByAppUrl.
     */
    public static final String queryMyCampaigDataUrl = "campaignApp/queryMyCampaigData.app"; //我的活动列表


    /**
     * Uses the same recommend module prefix as shearInfoUrl in the section above.
     */
    public static final String getRecommendDataListUrl = "recommend/getRecommendDataList.app";  //获取推荐数据列表


    /**
     * The goodsMallApp constants form one group sharing that module prefix and the ".app" suffix.
     */
    public static final String getGoodsTypeUrl = "goodsMallApp/getGoodsType.app"; //获取礼品商城类型
    public static final String getMallGoodsDataUrl = "goodsMallApp/getMallGoodsData.app"; //获取礼品商城
    public static final String getGoodsDataByIdUrl = "goodsMallApp/getGoodsDataById.app"; //获取礼品商城详情
    /**
     * Like the other goodsMallApp paths, this is only a path string; which parameters are sent is
     * decided by the caller that posts to it.
     */
    public static final String exchangeGoodsUrl = "goodsMallApp/exchangeGoods.app"; //兑换礼品
    /**
     * Goods search has its own path under goodsMallApp, separate from queryDataBySearchKeyUrl
     * under dynamicApp, which the topic search fragment uses.
     */
    public static final String searchGoodsUrl = "goodsMallApp/searchGoods.app"; //搜索礼品

    //首页资讯
    public static final String informationByAppTypeUrl = "informationApp/informationByAppType.app";
    //首页资讯每个各自详情
    public static final String informationByAppTypeByIdUrl = "informationApp/informationByAppTypeById.app";
    //新职hot
    public static final String queryIsHotJobInfoUrl = "jobInfoAppCtr/queryIsHotJobInfo.app";
    //个性订阅选择数据
    public static final String queryJobInfoModelUrl = "jobInfoAppCtr/queryJobInfoModel.app";
    //时间数据（快速报名）
    public static final String queryApplyTimeUrl = "jobInfoAppCtr/queryApplyTime.app";
    //收藏职位列表
    public static final String queryJobInfoCollectListUrl = "jobInfoAppCtr/queryJobInfoCollectList.app";
    //个性化订阅搜索结果列表
    public static final String queryJobInfoListUrl = "jobInfoAppCtr/queryJobInfoList.app";
    // 职位立即申请（事务逻辑）
    public static final String queryApplyJobConfirmUrl = "jobInfoAppCtr/queryApplyJobConfirm.app";
    // 取消收藏
    public static final String deleteJobInfoCollectUrl = "jobInfoAppCtr/deleteJobInfoCollect.app";

}
