package com.quatelio.app.util;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactUtilTest {

    /** The device's contacts: contact 7 has a phone number, every other contact none. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
                    && selection.equals(ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?")
                    && selectionArgs[0].equals("7")) {
                phones.addRow(new Object[]{"+90 555 010 2030"});
            }
            return phones;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void givesTheContactsPhoneNumberOrNothing() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);

        assertEquals("+90 555 010 2030", ContactUtil.getPhoneNumber(RuntimeEnvironment.getApplication(), "7"));
        assertEquals("", ContactUtil.getPhoneNumber(RuntimeEnvironment.getApplication(), "8"));
    }
}
