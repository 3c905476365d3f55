package com.brarono.social.bean;

/**
 * Advert entry of the meeting lists.
 */
public class MeetAdBean {
}
