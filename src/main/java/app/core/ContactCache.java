/*
 * Groups three public lookup tables: names by integer id, group events by name and contacts by
 * name.
 */
package app.core;

import android.util.SparseArray;

import io.evravio.domain.models.GroupEvent;
import io.evravio.modules.ContactInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ContactCache
   {
      public ContactCache()
      {
         namesById = new SparseArray<>();
         groupEventsByName = new HashMap<>();
         // Contact keys ignore case, so "Sam" and "sam" are one entry.
         contactsByName = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
      }

      public SparseArray<String> namesById;
      public Map<String, GroupEvent> groupEventsByName;
      public Map<String, ContactInfo> contactsByName;
   }
