package com.calvevan.major.business.net.bean.account;

/** The account server's user info (AccountRequests.getUserInfo); no field of it is read in the app. */
public class UserInfo {
}
