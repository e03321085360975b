/*
 * Returns a contact's phone number from the contacts provider, or an empty string when the contact
 * has none or the query fails.
 */
package com.quatelio.app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

public class ContactUtil {

  public static String getPhoneNumber(Context context, String contactId) {
    final ContentResolver contentResolver = context.getContentResolver();

    String phoneNumber = "";

    try {

      // Matches phone rows by contact id. With no sort order, which number a contact with several
      // numbers yields is not fixed.
      Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
          ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
          new String[]{contactId},
          null);

      if (phones.moveToFirst()) {
        phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
      }
      phones.close();
    } catch (Exception e) {
      MyLog.log(e);
    }

    return phoneNumber;
  }
}
