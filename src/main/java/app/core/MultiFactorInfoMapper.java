package app.core;

import android.text.TextUtils;

import com.google.android.gms.internal.firebase_auth_api.zzwu;
import com.google.firebase.auth.MultiFactorInfo;
import com.google.firebase.auth.PhoneMultiFactorInfo;

import java.util.ArrayList;
import java.util.List;

public final class MultiFactorInfoMapper
{
   /**
    * Returns null for a null response and for any response whose p1() is empty. Only phone entries
    * are built.
    */
   public static MultiFactorInfo toMultiFactorInfo(zzwu multiFactorInfoResponse)
   {
      if(multiFactorInfoResponse == null)
      {
         return null;
      }

      if(!TextUtils.isEmpty(multiFactorInfoResponse.p1()))
      {
         return new PhoneMultiFactorInfo(
            multiFactorInfoResponse.o1(),
            multiFactorInfoResponse.n1(),
            multiFactorInfoResponse.l1(),
            StringUtil.normalize(multiFactorInfoResponse.p1()));
      }
      return null;
   }

   /**
    * Never returns null. Null or empty input gives a new empty list, and entries that map to null
    * are skipped, so the result can be shorter than the input.
    */
   public static List<MultiFactorInfo> toMultiFactorInfoList(List<zzwu> multiFactorInfoResponseList)
   {
      if (multiFactorInfoResponseList == null || multiFactorInfoResponseList.isEmpty())
      {
         return new ArrayList<>();
      }
      List<MultiFactorInfo> multiFactorInfoList = new ArrayList<>();
      for (zzwu multiFactorInfoResponse : multiFactorInfoResponseList)
      {
         MultiFactorInfo multiFactorInfo = toMultiFactorInfo(multiFactorInfoResponse);
         if (multiFactorInfo != null)
         {
            multiFactorInfoList.add(multiFactorInfo);
         }
      }

      return multiFactorInfoList;
   }
}
