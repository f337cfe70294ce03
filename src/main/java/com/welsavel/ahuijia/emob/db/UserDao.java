/*
 * Column names for a contacts table, plus a thin access object. Its save methods hand contact
 * lists or single contacts to the DemoDBManager singleton.
 */
package com.welsavel.ahuijia.emob.db;

import android.content.Context;

import com.welsavel.library_emob.domain.EaseFriend;

import java.util.List;

public class UserDao {
	/**
	 * The table layout is defined wherever DemoDBManager builds its statements; these names only
	 * label it.
	 */
	public static final String COLUMN_ID = "uid";
	public static final String ID = "id";
	public static final String ACCOUNT = "account";
	public static final String NICKNAME = "nickname";
	public static final String HEADERPIC = "headerpic";
	public static final String EASEMOB_USERNAME = "easemob_username";
	public static final String TYPE = "type";
	public static final String GROUP_ID = "groupid";
	public static final String GROUP_NAME = "groupname";
	public static final String GROUP_PIC = "grouppic";
	public static final String TABLE_NAME = "contacts";

	/**
	 * The context is ignored; every instance writes through the same DemoDBManager instance, so
	 * creating several UserDao objects shares one store.
	 */
	public UserDao(Context context) {
	}

	/**
	 * save contact list
	 *
	 * @param contactList
	 */
	public void saveContactList(List<EaseFriend> contactList) {
		// The whole list goes to the manager in one call; how it handles existing rows is up to
		// DemoDBManager.
		DemoDBManager.getInstance().saveContactList(contactList);
	}

	/**
	 * save single contact
	 */
	public void saveContact(EaseFriend user){
		DemoDBManager.getInstance().saveContact(user);
	}

}
