package com.calvevan.major.business.net.bean.account;

/** The account server's cash balance (AccountRequests.getCash); no field of it is read in the app. */
public class Cash {
}
