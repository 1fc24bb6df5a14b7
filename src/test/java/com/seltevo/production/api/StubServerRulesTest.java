/*
 * Exercises StubServer's endpoints through the Retrofit services the Application's AppComponent
 * creates. setUp starts this test's server and puts its address in the backend system property,
 * and tearDown stops it and clears the property. Each test builds a JSON body with Gson, or a
 * multipart form, calls a service and blocks on the first reply. The server is new for each test,
 * so totals are exact: one product after adding one, zero after deleting it, and five after adding
 * five.
 */
package com.seltevo.production.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.seltevo.component.comm.ApiConfig;
import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.serverscomponent.entity.ServerItemData;
import com.seltevo.component.storage_goods.entity.ProductData;
import com.seltevo.component.user.Api.UserService;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.component.user.entity.RegisterData;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.networklib.di.component.AppComponent;
import com.seltevo.networklib.di.module.GlobalConfigModule;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.servicecomponent.api.InsuranceService;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The stub server's request rules, through the app's own Retrofit services as the Application
 * builds them, with the backend setting pointing every request (absolute 203.0.113.x URLs too)
 * at a server of this test's own.
 */
@RunWith(RobolectricTestRunner.class)
public class StubServerRulesTest {

    /**
     * JUnit builds a new test object for each test method, so every test gets its own StubServer.
     */
    private final StubServer server = new StubServer();

    @Before
    public void setUp() throws Exception {
        // start(0) leaves the port to the system, and the returned address becomes the backend
        // setting.
        System.setProperty(GlobalConfigModule.BACKEND_SETTING, server.start(0));
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so that later tests do not point at this stopped server.
        System.clearProperty(GlobalConfigModule.BACKEND_SETTING);
    }

    private static AppComponent app() {
        return ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication());
    }

    /**
     * Services come from the repository manager, so they use the app's own Retrofit and OkHttp
     * setup.
     */
    private static <T> T service(Class<T> type) {
        return app().repositoryManager().createRetrofitService(type);
    }

    private static RequestBody json(Object o) {
        // Every request body here is the Gson JSON of the parameter object, sent as UTF-8 JSON.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(o));
    }

    private LoginData.LoginInfo login(String user, String password) {
        LoginData.LoginInfo info = new LoginData.LoginInfo();
        info.userName = user;
        info.passWord = password;
        info.loginType = 1;
        return info;
    }

    @Test
    public void registerThenLoginChecksThePassword() {
        UserService users = service(UserService.class);
        RegisterData.AddRegisterInfo reg = new RegisterData.AddRegisterInfo();
        reg.username = "farmer1";
        reg.password = "secret";
        reg.tel = "13800000000";
        assertTrue(users.register(json(reg)).blockingFirst().isSuccess());
        // Registering the same username again is refused with a code other than RequestSuccess.
        assertNotEquals(ApiConfig.RequestSuccess, users.register(json(reg)).blockingFirst().code);

        BaseJson<LoginData.LoginResultInfo> ok = users.login(json(login("farmer1", "secret"))).blockingFirst();
        assertTrue(ok.isSuccess());
        assertNotNull(ok.data.token);
        assertEquals("farmer1", ok.data.user.account);
        assertNotNull(ok.data.user.category);
        // A wrong password also fails, and the reply carries a message explaining why.
        BaseJson<LoginData.LoginResultInfo> wrong = users.login(json(login("farmer1", "nope"))).blockingFirst();
        assertNotEquals(ApiConfig.RequestSuccess, wrong.code);
        assertNotNull(wrong.message);

        // The account's category "9" and role "manager" come back in the login reply's user, as
        // asserted below.
        server.addAccount("manager1", "m-pass", "9", "manager");
        BaseJson<LoginData.LoginResultInfo> manager = users.login(json(login("manager1", "m-pass"))).blockingFirst();
        assertEquals("9", manager.data.user.category);
        assertEquals("manager", manager.data.user.roleNames.get(0));
    }

    @Test
    public void addEditListDeleteRoundTrip() {
        ProductService products = service(ProductService.class);
        ProductData.ProductInfo info = new ProductData.ProductInfo();
        info.name = "Urea";
        info.unit = "kg";
        assertTrue(products.AddProductInfo(json(info)).blockingFirst().isSuccess());

        ProductData.ProductCategoryParam search = new ProductData.ProductCategoryParam();
        search.pageNo = 1;
        search.pageSize = 10;
        ProductData.ProductResult list = products.getProductList(json(search)).blockingFirst().data;
        // Exactly one row, because this test's server started empty.
        assertEquals(1, list.total);
        // The id the server assigned is read back from the list and used for update, view and
        // delete.
        Integer id = list.list.get(0).productId;
        assertEquals("Urea", list.list.get(0).productName);

        info.productId = id;
        info.name = "Urea 46%";
        assertTrue(products.UpdateProductInfo(json(info)).blockingFirst().isSuccess());
        ProductData.ProductCategoryView view = new ProductData.ProductCategoryView();
        view.productId = id;
        assertEquals("Urea 46%", products.getProductView(json(view)).blockingFirst().data.name);

        ProductData.DeleteInfo delete = new ProductData.DeleteInfo();
        delete.productId = id;
        assertTrue(products.DeleteProduct(json(delete)).blockingFirst().isSuccess());
        assertEquals(0, products.getProductList(json(search)).blockingFirst().data.total);
        // Deleting the same id a second time fails, because the row is already gone.
        assertNotEquals(ApiConfig.RequestSuccess, products.DeleteProduct(json(delete)).blockingFirst().code);
    }

    @Test
    public void listPagesAndFilters() {
        ProductService products = service(ProductService.class);
        for (int i = 1; i <= 5; i++) {
            ProductData.ProductInfo info = new ProductData.ProductInfo();
            info.name = "Seed " + i;
            // Even numbers get usageType "2" and odd numbers "1", so Seed 1, 3 and 5 are "1".
            info.usageType = i % 2 == 0 ? "2" : "1";
            products.AddProductInfo(json(info)).blockingFirst();
        }
        ProductData.ProductCategoryParam search = new ProductData.ProductCategoryParam();
        search.pageSize = 2;
        // Five rows in pages of two hold 2, 2 and 1 rows, so page 3 has only Seed 5 and totalPage
        // is 3.
        search.pageNo = 3;
        ProductData.ProductResult last = products.getProductList(json(search)).blockingFirst().data;
        assertEquals(5, last.total);
        assertEquals(3, last.totalPage);
        assertEquals("Seed 5", last.list.get(0).productName);
        assertEquals(1, last.list.size());

        search.pageNo = 1;
        // With the usageType "1" filter, total counts all three matches, while page 1 still holds
        // only two of them.
        search.usageType = "1";
        ProductData.ProductResult odd = products.getProductList(json(search)).blockingFirst().data;
        assertEquals(3, odd.total);
        assertEquals(2, odd.list.size());
        search.usageType = null;
        // Clearing usageType and filtering by name leaves a single match.
        search.name = "Seed 4";
        assertEquals(1, products.getProductList(json(search)).blockingFirst().data.total);
    }

    @Test
    public void uploadStoresThePartsAndNamesThem() throws Exception {
        // Arbitrary content, compared byte for byte after the round trip.
        byte[] picture = {1, 2, 3, 4};
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "leaf.jpg", RequestBody.create(MediaType.parse("application/octet-stream"), picture))
                .addFormDataPart("folder", "question")
                .addFormDataPart("companyNo", "C1")
                .addFormDataPart("userId", "1")
                .build();
        UpLoadResult result = service(UserService.class).uploadMultiFile(body).blockingFirst().data;
        // The stored name ends with the uploaded file name.
        assertTrue(result.fileName.endsWith("leaf.jpg"));
        assertEquals(3, result.type);
        // server.file reads back the bytes the server stored under that name.
        assertArrayEquals(picture, server.file(result.fileName));
        // Fetching the returned URL with the app's own OkHttpClient yields the same bytes, so the
        // URL the server hands out leads back to this server.
        assertArrayEquals(picture, app().okHttpClient().newCall(new Request.Builder().url(result.url).build()).execute().body().bytes());
    }

    @Test
    public void absoluteUrlPathSharesTheCollection() {
        // The insurance added here must appear in the producer list, so both calls have to reach
        // the same collection on this server.
        InsuranceService insurance = service(InsuranceService.class);
        ServerItemData.AddInsurance add = new ServerItemData.AddInsurance();
        add.name = "Hail cover";
        add.type = "1";
        add.catId = 4;
        assertTrue(insurance.addInsurance(json(add)).blockingFirst().isSuccess());

        ServerItemData.InsuranceProducerParam producer = new ServerItemData.InsuranceProducerParam();
        // The list query sends type and catId as other Java types than the add used, yet catId 4
        // finds the added row and catId 5 finds none.
        producer.type = 1;
        producer.catId = "4";
        ServerItemData.GetInsuranceList list = insurance.getInsuranceProducerList(json(producer)).blockingFirst().data;
        assertEquals(1, list.total);
        assertEquals("Hail cover", list.list.get(0).name);
        producer.catId = "5";
        assertEquals(0, insurance.getInsuranceProducerList(json(producer)).blockingFirst().data.total);
    }
}
