/*
 * Supplies ReplyUsingActionUseCase instances for Dagger. get() resolves the three providers and
 * calls the constructor, so every call returns a new use case. The static create builds the
 * factory from providers, and newReplyUsingActionUseCase builds the use case from values already
 * in hand.
 */
package io.evravio.domain.usecases.reply;

import android.content.Context;

import io.evravio.domain.room.dao.ReplyDao;
import io.evravio.domain.usecases.oneprocessor.SaveUserUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ReplyUsingActionUseCase_Factory implements Factory<ReplyUsingActionUseCase> {
    private final Provider<Context> contextProvider;
    private final Provider<ReplyDao> replyDaoProvider;
    private final Provider<SaveUserUseCase> saveUserUseCaseProvider;

    public ReplyUsingActionUseCase_Factory(Provider<Context> contextProvider, Provider<ReplyDao> replyDaoProvider, Provider<SaveUserUseCase> saveUserUseCaseProvider) {
        this.contextProvider = contextProvider;
        this.replyDaoProvider = replyDaoProvider;
        this.saveUserUseCaseProvider = saveUserUseCaseProvider;
    }

    public static ReplyUsingActionUseCase_Factory create(Provider<Context> contextProvider, Provider<ReplyDao> replyDaoProvider, Provider<SaveUserUseCase> saveUserUseCaseProvider) {
        return new ReplyUsingActionUseCase_Factory(contextProvider, replyDaoProvider, saveUserUseCaseProvider);
    }

    public static ReplyUsingActionUseCase newReplyUsingActionUseCase(Context context, ReplyDao replyDao, SaveUserUseCase saveUserUseCase) {
        return new ReplyUsingActionUseCase(context, replyDao, saveUserUseCase);
    }

    public static ReplyUsingActionUseCase provideInstance(Provider<Context> contextProvider, Provider<ReplyDao> replyDaoProvider, Provider<SaveUserUseCase> saveUserUseCaseProvider) {
        // Each provider's get() runs once per instance, in constructor-parameter order; whether it
        // hands back a shared object depends on the provider.
        return new ReplyUsingActionUseCase(contextProvider.get(), replyDaoProvider.get(), saveUserUseCaseProvider.get());
    }

    @Override
    public ReplyUsingActionUseCase get() {
        return provideInstance(contextProvider, replyDaoProvider, saveUserUseCaseProvider);
    }
}
